/*
 * Gives each list item a string id; it is the item type bound of the base adapter.
 */
package com.dravono.apps.core.ui.base;

/** An item that a list tells apart from the others by its id. */
public interface IdentifiableItem {
    String getId();
}
