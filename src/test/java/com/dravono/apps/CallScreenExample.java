/*
 * Drives the real app wiring end to end: it stores a user and a backend URL through app.localStore
 * and opens the call screen with call extras. It prints the status, message and visible tiles,
 * then taps hang-up. Last, it prints the request the backend received and whether the screen is
 * finishing. It prints rather than asserts.
 */
package com.dravono.apps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.android.DravonoApp;
import com.dravono.apps.data.model.SelfUser;
import com.dravono.apps.feature.chat.R;
import com.dravono.apps.feature.chat.video.VideoCallActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The example: does the host's part. It starts the app and the call screen under Robolectric with
 * a MockWebServer as the backend, prints what the screen shows, then hangs up.
 * Run: mvn test -Dtest=CallScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenExample {
    @Test
    public void showCallScreen() throws Exception {
        MockWebServer backend = new MockWebServer();
        // One queued default response, status 200 with an empty body, answers one request.
        backend.enqueue(new MockResponse());
        backend.start();
        DravonoApp app = (DravonoApp) RuntimeEnvironment.getApplication();
        app.localStore.setSelfUser(new SelfUser("user-1", "Ada Lovelace"));
        // The trailing slash keeps the /api/ segment when RemoteStore resolves call-rooms/leave,
        // giving the path /api/call-rooms/leave.
        app.localStore.setBackendUrl(backend.url("/api/").toString());
        Intent intent = new Intent(app, VideoCallActivity.class)
                .putExtra(VideoCallActivity.EXTRA_API_KEY, "example-key")
                .putExtra(VideoCallActivity.EXTRA_CALL_ROOM_ID, "room-1")
                .putExtra(VideoCallActivity.EXTRA_SESSION_ID, "example-session")
                .putExtra(VideoCallActivity.EXTRA_TOKEN, "example-token");
        // setup runs the activity through create, start and resume, so onCreate has connected and
        // subscribed.
        ActivityController<VideoCallActivity> screen = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
        // Runs the state deliveries that observeOn posted to the main looper, so the views show
        // the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        VideoCallActivity activity = screen.get();
        System.out.println("status: " + ((TextView) activity.findViewById(R.id.status)).getText());
        System.out.println("message: " + ((TextView) activity.findViewById(R.id.message)).getText());
        RecyclerView tiles = activity.findViewById(R.id.tiles);
        // Only laid-out children count, so tiles off screen are not printed.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            System.out.println("tile " + i + ": " + ((TextView) tile.findViewById(R.id.name)).getText()
                    + " [" + ((TextView) tile.findViewById(R.id.initials)).getText() + "]");
        }
        activity.findViewById(R.id.hangUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 10 seconds; a request sent through leaveCallRoom with room-1 prints as POST
        // /api/call-rooms/leave {"callRoomId":"room-1"}.
        RecordedRequest leave = backend.takeRequest(10, TimeUnit.SECONDS);
        System.out.println("hang up sent: " + leave.getMethod() + " " + leave.getPath() + " " + leave.getBody().readUtf8());
        // True once render has handled a TERMINATED state and called finish.
        System.out.println("screen closed: " + activity.isFinishing());
        backend.shutdown();
    }
}
