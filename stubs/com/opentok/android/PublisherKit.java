// Stand-in for the OpenTok Android SDK (see Session): the local publisher. Its view is a plain View
// in a solid colour; no camera or microphone is opened.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    PublisherListener listener;
    Stream stream;
    private final String name;
    private volatile boolean publishAudio = true;
    private volatile boolean publishVideo = true;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    private final View view;

    PublisherKit(Context context, String name) {
        this.name = name;
        this.view = new View(context);
        this.view.setBackgroundColor(0xFF2E7D32);
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public String getName() {
        return this.name;
    }

    /** Null until the session has published this publisher. */
    public Stream getStream() {
        return this.stream;
    }

    public View getView() {
        return this.view;
    }

    public BaseVideoRenderer getRenderer() {
        return this.renderer;
    }

    public boolean getPublishVideo() {
        return this.publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public boolean getPublishAudio() {
        return this.publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }
}
