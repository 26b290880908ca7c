/*
 * Forwards chat requests to the shared RemoteStore after rejecting a null room id; leaveCallRoom
 * returns before the request completes, and its outcome is only logged, never reported back.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.remote.RemoteStore;

import kotlin.jvm.internal.Intrinsics;

/** The chats and call rooms on the backend. */
public final class ChatsRepository {
    private final RemoteStore remoteStore;

    public ChatsRepository(RemoteStore remoteStore) {
        Intrinsics.checkNotNullParameter(remoteStore, "remoteStore");
        this.remoteStore = remoteStore;
    }

    /** Tells the backend that this user leaves the call room, without blocking the caller. */
    public final void leaveCallRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.remoteStore.leaveCallRoom(roomId);
    }
}
