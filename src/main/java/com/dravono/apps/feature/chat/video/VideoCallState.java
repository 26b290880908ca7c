/*
 * Immutable snapshot of the call for the screen, in the form a Kotlin data class compiles to: a
 * constructor with a defaults mask, and a copy$default that builds a changed copy. copy$default
 * always calls the constructor with mask 0, so every value it passes, null included, is stored as
 * given.
 */
package com.dravono.apps.feature.chat.video;

import com.opentok.android.Session;
import com.dravono.apps.feature.chat.chatroom.model.ChatRoomParticipant;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the call screen shows. Slots in order are status, session, active item, remote items,
 * participants and message; bit n of a mask stands for slot n.
 */
public final class VideoCallState {
    /**
     * The active tile, which the screen lists ahead of the remote ones; may be null.
     */
    private final VideoItem activeItem;
    private final String message;
    private final List<ChatRoomParticipant> participants;
    private final List<VideoItem> remoteItems;
    private final Session session;
    private final CallStatus status;

    /**
     * A set bit gives the slot its default: IDLE for the status, empty lists, null for the
     * others.
     */
    public VideoCallState(CallStatus status, Session session, VideoItem activeItem, List<? extends VideoItem> remoteItems, List<? extends ChatRoomParticipant> participants, String message, int mask, DefaultConstructorMarker marker) {
        // Example: mask 63, with all six bits set, gives IDLE, a null session, a null active item,
        // two empty lists and a null message, whatever was passed.
        this.status = (mask & 1) != 0 ? CallStatus.IDLE : status;
        this.session = (mask & 2) != 0 ? null : session;
        this.activeItem = (mask & 4) != 0 ? null : activeItem;
        // A passed list is stored by reference, not copied.
        this.remoteItems = (mask & 8) != 0 ? CollectionsKt.<VideoItem>emptyList() : (List<VideoItem>) remoteItems;
        this.participants = (mask & 16) != 0 ? CollectionsKt.<ChatRoomParticipant>emptyList() : (List<ChatRoomParticipant>) participants;
        this.message = (mask & 32) != 0 ? null : message;
    }

    /** A set bit keeps the slot's current value. */
    public static VideoCallState copy$default(VideoCallState state, CallStatus status, Session session, VideoItem activeItem, List<? extends VideoItem> remoteItems, List<? extends ChatRoomParticipant> participants, String message, int mask, Object marker) {
        // Example: copy$default(s, CONNECTED, null, null, null, null, null, 62, null) keeps every
        // slot of s except the status, which becomes CONNECTED.
        return new VideoCallState((mask & 1) != 0 ? state.status : status, (mask & 2) != 0 ? state.session : session, (mask & 4) != 0 ? state.activeItem : activeItem, (mask & 8) != 0 ? state.remoteItems : remoteItems, (mask & 16) != 0 ? state.participants : participants, (mask & 32) != 0 ? state.message : message, 0, null);
    }

    public final CallStatus getStatus() {
        return this.status;
    }

    public final VideoItem getActiveItem() {
        return this.activeItem;
    }

    public final List<VideoItem> getRemoteItems() {
        return this.remoteItems;
    }

    public final List<ChatRoomParticipant> getParticipants() {
        return this.participants;
    }

    public final String getMessage() {
        return this.message;
    }
}
