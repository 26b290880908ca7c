/*
 * onCreate takes both repositories from the DravonoApp's DataManager to build a
 * VideoSessionController, then wires the tile list and the four buttons. It starts the connection
 * with the intent's extras and then subscribes to the controller's states. Each state goes to
 * render on the main thread, which rewrites the status and message and rebuilds the tile list.
 * Button taps only call into the controller; the screen changes when a resulting state arrives.
 * onDestroy ends the subscription.
 */
package com.dravono.apps.feature.chat.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import com.dravono.apps.android.DravonoApp;
import com.dravono.apps.core.data.DataManager;
import com.dravono.apps.feature.chat.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The call screen: the tiles (the active one first, then the remote ones), the call status and
 * message, and the buttons of the call. It connects with the call values of its intent and closes
 * when the call is TERMINATED.
 */
public final class VideoCallActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_API_KEY = "apiKey";
    public static final String EXTRA_CALL_ROOM_ID = "callRoomId";
    public static final String EXTRA_SESSION_ID = "sessionId";
    public static final String EXTRA_TOKEN = "token";
    private final VideoAdapter adapter = new VideoAdapter();
    private VideoSessionController controller;
    private TextView messageView;
    private Disposable stateSubscription;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        // The cast needs DravonoApp as the application class, whose onCreate has already filled
        // dataManager.
        DataManager dataManager = ((DravonoApp) getApplication()).dataManager;
        this.controller = new VideoSessionController(this, dataManager.getAccessRepository(), dataManager.getChatsRepository());
        this.statusView = findViewById(R.id.status);
        this.messageView = findViewById(R.id.message);
        // Coloring is set before the adapter is attached, so the adapter already has it when the
        // list first asks for rows.
        this.adapter.setColoring(new Coloring(getColor(R.color.video_tile_background)));
        RecyclerView tiles = findViewById(R.id.tiles);
        tiles.setLayoutManager(new VideoGridLayoutManager(this, 2));
        tiles.setAdapter(this.adapter);
        findViewById(R.id.toggleVideo).setOnClickListener(this);
        findViewById(R.id.toggleAudio).setOnClickListener(this);
        findViewById(R.id.cycleCamera).setOnClickListener(this);
        findViewById(R.id.hangUp).setOnClickListener(this);
        // getStringExtra gives null for a missing extra, and that null is passed on as is.
        this.controller.connect(getIntent().getStringExtra(EXTRA_API_KEY), getIntent().getStringExtra(EXTRA_CALL_ROOM_ID), getIntent().getStringExtra(EXTRA_SESSION_ID), getIntent().getStringExtra(EXTRA_TOKEN));
        // Subscribed after connect: the TERMINATED that connect posts before CONNECTING is past.
        this.stateSubscription = this.controller.getStates().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VideoCallState>() {
            @Override
            public void accept(VideoCallState state) {
                VideoCallActivity.this.render(state);
            }
        });
    }

    public final VideoSessionController getController() {
        return this.controller;
    }

    private void render(VideoCallState state) {
        this.statusView.setText(state.getStatus().name());
        this.messageView.setText(state.getMessage());
        // A fresh list is built each time, since the adapter keeps the list it is given; an active
        // A with remotes B and C shows A, B, C.
        List<VideoItem> items = new ArrayList<>();
        if (state.getActiveItem() != null) {
            items.add(state.getActiveItem());
        }
        items.addAll(state.getRemoteItems());
        this.adapter.setItems(items);
        if (state.getStatus() == CallStatus.TERMINATED) {
            // Render has already run for this state, so the final status and tiles are set before
            // the screen closes.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toggleVideo) {
            this.controller.toggleVideo();
        } else if (id == R.id.toggleAudio) {
            this.controller.toggleAudio();
        } else if (id == R.id.cycleCamera) {
            this.controller.cycleCamera();
        } else if (id == R.id.hangUp) {
            // Hang-up closes the screen only once the controller emits TERMINATED.
            this.controller.disconnectAsync();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops renders into views that are being torn down.
        this.stateSubscription.dispose();
        super.onDestroy();
    }
}
