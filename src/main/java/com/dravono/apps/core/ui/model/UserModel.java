/*
 * Holds a user id that can only be compared, through hasUserId, as an exact, case-sensitive string
 * match; for example, "ada" does not match "Ada".
 */
package com.dravono.apps.core.ui.model;

import kotlin.jvm.internal.Intrinsics;

/** A user as the chat screens show them. */
public final class UserModel {
    private final String userId;

    public UserModel(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    public final boolean hasUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return Intrinsics.areEqual(this.userId, userId);
    }
}
