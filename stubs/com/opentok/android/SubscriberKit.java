// Stand-in for the OpenTok Android SDK (see Session): a subscriber to another participant's stream.
// Its view is a plain View in a solid colour. Video events and audio levels beyond the first video
// data are not simulated: the SDK reports them through these listeners.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {
    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel);
    }

    AudioLevelListener audioLevelListener;
    VideoListener videoListener;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    private final Stream stream;
    private final View view;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
        this.view.setBackgroundColor(0xFF1565C0);
    }

    /**
     * The listener is only stored here and this class never calls it, whereas the SDK invokes it
     * as the subscribed stream's video starts, stops or degrades.
     */
    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    public void setAudioLevelListener(AudioLevelListener listener) {
        this.audioLevelListener = listener;
    }

    public Stream getStream() {
        return this.stream;
    }

    public View getView() {
        return this.view;
    }

    public BaseVideoRenderer getRenderer() {
        return this.renderer;
    }
}
