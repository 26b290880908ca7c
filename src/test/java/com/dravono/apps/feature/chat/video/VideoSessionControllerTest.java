/*
 * Builds VideoSessionController directly from the app and its DataManager repositories, then
 * drives it through connect on the Session stub and through its listener methods. Because the stub
 * posts every callback to the main looper, the state read right after connect is still CONNECTING
 * and becomes CONNECTED only once the looper idles. Events the stub never produces, such as
 * reconnection, video warnings and errors, are injected by calling the callbacks directly with a
 * throwaway Session or Subscriber.
 */
package com.dravono.apps.feature.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.shared.common.ui.base.ErrorMessageMapper;

import com.dravono.apps.core.data.DataManager;
import com.dravono.apps.core.ui.model.UserModel;
import com.dravono.apps.feature.chat.R;
import com.dravono.apps.feature.chat.chatroom.model.ChatRoomParticipant;
import com.dravono.apps.feature.chat.chatroom.model.UserParticipant;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;
import com.opentok.android.Subscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VideoSessionController built as the call screen builds it, with the app's repositories. */
@RunWith(RobolectricTestRunner.class)
public class VideoSessionControllerTest {
    private MockWebServer backend;
    private VideoSessionController controller;
    /**
     * Unique per test instance, because the stub's room map is static and would otherwise still
     * hold earlier tests' sessions.
     */
    private final String sessionId = "controller-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        this.backend = Calls.signInWithBackend();
        DataManager dataManager = Calls.app().dataManager;
        this.controller = new VideoSessionController(Calls.app(), dataManager.getAccessRepository(), dataManager.getChatsRepository());
    }

    @After
    public void tearDown() throws Exception {
        this.backend.shutdown();
    }

    private VideoCallState connect() {
        // The stub ignores the key and token; only the session id picks the room.
        this.controller.connect("key", "room-7", this.sessionId, "token");
        return this.controller.getState();
    }

    private UserParticipant participant(String userId) {
        return new UserParticipant(new UserModel(userId));
    }

    @Test
    public void connectPublishesTheSignedInUserCameraOffMicOn() {
        VideoCallState connecting = connect();
        assertEquals(CallStatus.CONNECTING, connecting.getStatus());
        PublisherVideo own = (PublisherVideo) connecting.getActiveItem();
        assertEquals("Ada Lovelace", own.getName());
        assertFalse(own.hasVideo());
        assertTrue(own.hasAudio());
        // The own tile starts with the camera off and the microphone on, and has no stream until
        // the stub's posted publish runs.
        assertNull(own.getPublisher().getStream());

        // Idling runs the posted connect and publish, which gives CONNECTED and a stream named
        // after the signed-in user.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallStatus.CONNECTED, this.controller.getState().getStatus());
        assertEquals("Ada Lovelace", own.getPublisher().getStream().getName());
    }

    @Test
    public void callEventsSetStatusAndMessage() {
        PublisherVideo own = (PublisherVideo) connect().getActiveItem();
        Session graceSession = Calls.join(this.sessionId, "Grace Hopper", new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        // This session never connects; it only serves as the source argument of the callbacks
        // invoked by hand.
        Session session = new Session.Builder(Calls.app(), "key", this.sessionId).build();
        // Built on the own stream just to have a Subscriber to pass to the warning callbacks.
        Subscriber subscriber = new Subscriber.Builder(Calls.app(), own.getPublisher().getStream()).build();
        // Grace, as the first remote arrival, takes the active tile from the own publisher.
        assertEquals("Grace Hopper", this.controller.getState().getActiveItem().getName());

        // The stub never simulates reconnection, so these callbacks are called directly.
        this.controller.onReconnecting(session);
        assertEquals(CallStatus.RECONNECTING, this.controller.getState().getStatus());
        this.controller.onReconnected(session);
        assertEquals(CallStatus.CONNECTED, this.controller.getState().getStatus());
        this.controller.onVideoDisableWarning(subscriber);
        assertEquals(Calls.app().getString(R.string.video_disable_warning), this.controller.getState().getMessage());
        this.controller.onVideoDisableWarningLifted(subscriber);
        assertNull(this.controller.getState().getMessage());
        VideoCallState before = this.controller.getState();
        // A publisher error leaves the very same state object in place.
        this.controller.onError(own.getPublisher(), new OpentokError(new IOException("camera")));
        assertSame(before, this.controller.getState());
        // Grace leaving ends her connection.
        graceSession.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        // The stub reports her leaving with onStreamDropped and, to any connection listener,
        // onConnectionDestroyed; afterwards the status reads IDLE.
        assertEquals(CallStatus.IDLE, this.controller.getState().getStatus());

        // A session error ends the call and shows the exception's message.
        this.controller.onError(session, new OpentokError(new IOException("Network lost")));
        assertEquals(CallStatus.TERMINATED, this.controller.getState().getStatus());
        assertEquals("Network lost", this.controller.getState().getMessage());
        // An error without an exception still gets a message.
        this.controller.onError(session, new OpentokError(null));
        assertEquals(ErrorMessageMapper.UNKNOWN_ERROR, this.controller.getState().getMessage());
        // Disconnecting returns to IDLE and clears the error message.
        this.controller.onDisconnected(session);
        assertEquals(CallStatus.IDLE, this.controller.getState().getStatus());
        assertNull(this.controller.getState().getMessage());
    }

    @Test
    public void droppingAStreamNoSubscriberHasKeepsTheTiles() {
        PublisherVideo own = (PublisherVideo) connect().getActiveItem();
        Calls.join(this.sessionId, "Grace Hopper", new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        VideoCallState before = this.controller.getState();
        // The own stream is the one dropped, and no subscriber was made for it, so nothing is
        // removed.
        this.controller.onStreamDropped(new Session.Builder(Calls.app(), "key", this.sessionId).build(), own.getPublisher().getStream());
        assertEquals(before.getActiveItem(), this.controller.getState().getActiveItem());
        // Remote items hold the tiles besides the active one, so with Grace active the list is
        // just the own tile.
        assertEquals(List.of(own), this.controller.getState().getRemoteItems());
    }

    @Test
    public void setParticipantsLeavesOutTheSignedInUser() {
        // participant("") gives an entry whose user id is empty, which matters below once nobody
        // is signed in.
        List<ChatRoomParticipant> all = List.of(participant("grace"), participant("ada"), participant(""));
        this.controller.setParticipants(all);
        // The entry for ada, the signed-in user's id here, is dropped, and participants set before
        // connect are kept through it.
        assertEquals(List.of(all.get(0), all.get(2)), connect().getParticipants());
        // With nobody signed in, the entry with the empty user id is the one left out.
        Calls.app().getSharedPreferences("dravono_local", 0).edit().clear().commit();
        this.controller.setParticipants(all);
        assertEquals(List.of(all.get(0), all.get(1)), connect().getParticipants());
    }
}
