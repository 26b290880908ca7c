/*
 * Lets a UserModel take part in lists of ChatRoomParticipant; the wrapped user is required
 * non-null and never replaced.
 */
package com.dravono.apps.feature.chat.chatroom.model;

import com.dravono.apps.core.ui.model.UserModel;

import kotlin.jvm.internal.Intrinsics;

/** A chat room participant who is a user. */
public final class UserParticipant implements ChatRoomParticipant {
    private final UserModel user;

    public UserParticipant(UserModel user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    public final UserModel getUser() {
        return this.user;
    }
}
