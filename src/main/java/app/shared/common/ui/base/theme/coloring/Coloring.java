/*
 * Immutable holder of one colour int, the background; the call screen builds it from a colour
 * resource for its tile adapter.
 */
package app.shared.common.ui.base.theme.coloring;

/** The colours that a screen paints its parts with. */
public final class Coloring {
    private final int backgroundColor;

    public Coloring(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }
}
