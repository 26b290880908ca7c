/*
 * Immutable id and name pair with no null checks; LocalStore builds one with a null name when only
 * the id is stored.
 */
package com.dravono.apps.data.model;

/** The signed-in user. */
public final class SelfUser {
    private final String name;
    private final String userId;

    public SelfUser(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUserId() {
        return this.userId;
    }
}
