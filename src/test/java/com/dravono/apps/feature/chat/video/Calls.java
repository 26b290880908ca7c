/*
 * Test helpers for the call screen: a signed-in user with a MockWebServer backend, and an intent
 * with fixed call values and a chosen session id. There is also a loop that pumps the main looper
 * while background threads work, and a second SDK session acting as another participant. join
 * connects with the same key and token as callIntent, so with the same session id both target one
 * session.
 */
package com.dravono.apps.feature.chat.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravono.apps.android.DravonoApp;
import com.dravono.apps.data.model.SelfUser;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/** What the tests of the call share: the app, its user and backend, and other participants. */
final class Calls {
    private Calls() {
    }

    static DravonoApp app() {
        return (DravonoApp) RuntimeEnvironment.getApplication();
    }

    /** Signs Ada in and points the backend URL setting at a new MockWebServer. */
    static MockWebServer signInWithBackend() throws Exception {
        MockWebServer backend = new MockWebServer();
        // One queued response is there for one request.
        backend.enqueue(new MockResponse());
        backend.start();
        app().localStore.setSelfUser(new SelfUser("ada", "Ada Lovelace"));
        app().localStore.setBackendUrl(backend.url("/").toString());
        return backend;
    }

    static Intent callIntent(String sessionId) {
        return new Intent(app(), VideoCallActivity.class)
                .putExtra(VideoCallActivity.EXTRA_API_KEY, "key")
                .putExtra(VideoCallActivity.EXTRA_CALL_ROOM_ID, "room-7")
                .putExtra(VideoCallActivity.EXTRA_SESSION_ID, sessionId)
                .putExtra(VideoCallActivity.EXTRA_TOKEN, "token");
    }

    /** Runs the main looper until the condition holds, waiting for io threads in between. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each with a 10 ms sleep while the condition is unmet, so about 5
        // seconds plus idle time pass before the final assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                // The pause lets OkHttp and SDK threads post work that the next idle runs.
                Thread.sleep(10);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Another user's device: joins the session, publishes under its name, records what it receives. */
    static Session join(String sessionId, String name, final List<Stream> received) {
        Context context = app();
        // The given name becomes the publisher's name for this participant.
        final Publisher publisher = new Publisher.Builder(context).name(name).build();
        Session session = new Session.Builder(context, "key", sessionId).build();
        session.setSessionListener(new Session.SessionListener() {
            @Override
            public void onConnected(Session session) {
                // Publishing waits for onConnected, since the session has to be connected first.
                session.publish(publisher);
            }

            @Override
            public void onDisconnected(Session session) {
            }

            @Override
            public void onStreamReceived(Session session, Stream stream) {
                // received fills from listener callbacks as other streams arrive and leave;
                // removal matches by equals.
                received.add(stream);
            }

            @Override
            public void onStreamDropped(Session session, Stream stream) {
                received.remove(stream);
            }

            @Override
            public void onError(Session session, OpentokError error) {
            }
        });
        // connect returns at once; publishing happens later, in onConnected.
        session.connect("token");
        return session;
    }
}
