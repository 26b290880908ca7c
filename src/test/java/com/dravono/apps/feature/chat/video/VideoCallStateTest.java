/*
 * Checks VideoCallState's default-argument entry points, where each set bit of the int mask makes
 * the matching argument ignored. The constructor then uses that parameter's default, and
 * copy$default keeps the current value. Bit 0 is status, bit 4 participants and bit 5 message,
 * following the argument order.
 */
package com.dravono.apps.feature.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravono.apps.core.ui.model.UserModel;
import com.dravono.apps.feature.chat.chatroom.model.ChatRoomParticipant;
import com.dravono.apps.feature.chat.chatroom.model.UserParticipant;

import java.util.List;

import org.junit.Test;

public class VideoCallStateTest {
    private final List<ChatRoomParticipant> participants = List.of(new UserParticipant(new UserModel("grace")));

    @Test
    public void constructorMaskBitsTakeTheDefaults() {
        // 63 sets bits 0 to 5, so every passed value is dropped: IDLE, empty lists and a null
        // message.
        VideoCallState defaults = new VideoCallState(CallStatus.CONNECTED, null, null, null, this.participants, "warning", 63, null);
        assertEquals(CallStatus.IDLE, defaults.getStatus());
        assertEquals(List.of(), defaults.getRemoteItems());
        assertEquals(List.of(), defaults.getParticipants());
        assertNull(defaults.getMessage());
        // 42 is bits 1, 3 and 5, so status and participants stay as passed while message falls
        // back to null.
        VideoCallState given = new VideoCallState(CallStatus.CONNECTED, null, null, null, this.participants, "warning", 42, null);
        assertEquals(CallStatus.CONNECTED, given.getStatus());
        assertEquals(this.participants, given.getParticipants());
        assertNull(given.getMessage());
    }

    @Test
    public void copyMaskBitsKeepTheCurrentValues() {
        VideoCallState state = new VideoCallState(CallStatus.CONNECTED, null, null, List.of(), this.participants, "warning", 0, null);
        // 30 sets bits 1 to 4, so status takes RECONNECTING and message the passed null, while
        // participants stay.
        VideoCallState reconnecting = VideoCallState.copy$default(state, CallStatus.RECONNECTING, null, null, null, null, null, 30, null);
        assertEquals(CallStatus.RECONNECTING, reconnecting.getStatus());
        assertEquals(this.participants, reconnecting.getParticipants());
        assertNull(reconnecting.getMessage());
        // 63 keeps every current value, so the nulls passed change nothing.
        VideoCallState kept = VideoCallState.copy$default(state, null, null, null, null, null, null, 63, null);
        assertEquals(CallStatus.CONNECTED, kept.getStatus());
        assertEquals("warning", kept.getMessage());
    }
}
