/*
 * Drives VideoCallActivity through Robolectric as a user would, against a MockWebServer backend
 * from Calls.signInWithBackend and the Session stub, which routes streams between sessions that
 * share a session id. Every stub callback is posted to the main looper, so each step idles it or
 * waits with Calls.idleUntil before asserting. Extra participants join through Calls.join on the
 * screen's own session id. The helpers read what the user sees: the status text, each tile's name
 * and initials in child order, and the controller's state.
 */
package com.dravono.apps.feature.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravono.apps.feature.chat.R;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The call as a user runs it: from the call screen, with the OpenTok stand-in and a backend. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallScreenTest {
    private MockWebServer backend;
    private VideoCallActivity screen;

    @Before
    public void openScreen() throws Exception {
        this.backend = Calls.signInWithBackend();
        // A new session id per test keeps the stub's static rooms from holding sessions of earlier
        // tests.
        this.screen = Robolectric.buildActivity(VideoCallActivity.class, Calls.callIntent("screen-" + System.nanoTime())).setup().get();
        // Runs the connect and publish callbacks the stub posted, so each test starts from
        // CONNECTED.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopBackend() throws Exception {
        this.backend.shutdown();
    }

    private String text(int id) {
        return ((TextView) this.screen.findViewById(id)).getText().toString();
    }

    private List<String> tileLabels() {
        RecyclerView tiles = this.screen.findViewById(R.id.tiles);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            labels.add(((TextView) tile.findViewById(R.id.name)).getText() + "|" + ((TextView) tile.findViewById(R.id.initials)).getText());
        }
        return labels;
    }

    private VideoCallState state() {
        return this.screen.getController().getState();
    }

    @Test
    public void startShowsOwnTileConnected() {
        assertEquals("CONNECTED", text(R.id.status));
        // The own tile reads You, with initials AL taken from the signed-in name Ada Lovelace.
        assertEquals(List.of("You|AL"), tileLabels());
    }

    @Test
    public void remoteParticipantsGetTilesInArrivalOrderAndLoseThemWhenGone() throws Exception {
        String sessionId = this.screen.getIntent().getStringExtra(VideoCallActivity.EXTRA_SESSION_ID);
        List<Stream> graceReceived = new ArrayList<>();
        // graceReceived collects the streams Grace's session is given, so the test can check
        // routing order.
        Session grace = Calls.join(sessionId, "Grace Brewster Hopper", graceReceived);
        // Remote items are the tiles besides the active one, so one item means Grace is active and
        // the own tile has moved into the list.
        Calls.idleUntil(() -> state().getRemoteItems().size() == 1);
        Session alan = Calls.join(sessionId, "Alan Turing", new ArrayList<>());
        Calls.idleUntil(() -> state().getRemoteItems().size() == 2);
        // Grace came first and is the active tile; the remote tiles keep arrival order, own last.
        assertEquals(List.of("Grace Brewster Hopper|GBH", "Alan Turing|AT", "You|AL"), tileLabels());
        // Grace's device receives Ada's stream, then Alan's.
        assertEquals("Ada Lovelace", graceReceived.get(0).getName());
        // Ada's stream already existed, so it reaches Grace as she connects; Alan's follows when
        // he publishes.
        assertEquals("Alan Turing", graceReceived.get(1).getName());

        // The stub reports Grace's stream as dropped, so her tile goes and Alan becomes the active
        // first tile.
        grace.disconnect();
        Calls.idleUntil(() -> state().getRemoteItems().size() == 1);
        assertEquals(List.of("Alan Turing|AT", "You|AL"), tileLabels());
        alan.disconnect();
        Calls.idleUntil(() -> state().getRemoteItems().isEmpty());
        assertEquals(List.of("You|AL"), tileLabels());
    }

    @Test
    public void ownMediaTogglesAndCameraSwitches() {
        PublisherVideo own = (PublisherVideo) state().getActiveItem();
        Publisher publisher = own.getPublisher();
        // The camera starts off, so one click turns video on, placing the publisher's view in the
        // first card and hiding the initials.
        this.screen.findViewById(R.id.toggleVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = this.screen.findViewById(R.id.tiles);
        View tile = tiles.getChildAt(0);
        assertSame(publisher.getView(), ((CardView) tile.findViewById(R.id.videoContainer)).getChildAt(0));
        assertEquals(View.GONE, tile.findViewById(R.id.initials).getVisibility());

        // The microphone starts on, so this click mutes it; the label keeps You and gains one
        // image span ending at its last character.
        this.screen.findViewById(R.id.toggleAudio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence label = ((TextView) tiles.getChildAt(0).findViewById(R.id.name)).getText();
        assertTrue(label.toString().startsWith("You"));
        ImageSpan[] icons = ((Spanned) label).getSpans(0, label.length(), ImageSpan.class);
        assertEquals(1, icons.length);
        assertEquals(label.length(), ((Spanned) label).getSpanEnd(icons[0]));

        // Checked without idling, so the click reaches cycleCamera at once; the stub flips camera
        // 0 to 1.
        this.screen.findViewById(R.id.cycleCamera).performClick();
        assertEquals(1, publisher.getCameraId());
    }

    @Test
    public void hangUpLeavesTheCallRoomAndCloses() throws Exception {
        this.screen.findViewById(R.id.hangUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to ten seconds for the leave request, whose body must carry only the room id.
        RecordedRequest leave = this.backend.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /call-rooms/leave", leave.getMethod() + " " + leave.getPath());
        assertEquals("{\"callRoomId\":\"room-7\"}", leave.getBody().readUtf8());
        Calls.idleUntil(() -> this.screen.isFinishing());
    }

    @Test
    public void hangUpClosesWhenLeavingFails() throws Exception {
        // An unparseable backend URL makes leaving fail before any request reaches the server.
        Calls.app().localStore.setBackendUrl("not a url");
        this.screen.findViewById(R.id.hangUp).performClick();
        Calls.idleUntil(() -> this.screen.isFinishing());
        // A failed leave still ends the call as TERMINATED and closes the screen.
        assertEquals(CallStatus.TERMINATED, state().getStatus());
        assertNull(this.backend.takeRequest(100, TimeUnit.MILLISECONDS));
    }
}
