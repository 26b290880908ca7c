/*
 * Wraps a remote OpenTok Subscriber as a call tile. Its view comes from the subscriber, while the
 * video and audio flags and the display name come from the subscriber's stream; all are copied
 * once in the constructor, so the controller builds new wrappers whenever those may change.
 * Equality and hash rest on the subscriber alone, and the id is read live from the stream.
 */
package com.dravono.apps.feature.chat.video;

import android.view.View;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriberVideo extends VideoItem {
    private final boolean hasAudio;
    private final boolean hasVideo;
    private final String name;
    private final Subscriber subscriber;
    private final View view;

    public SubscriberVideo(Subscriber subscriber) {
        super(null);
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        this.subscriber = subscriber;
        View view = this.subscriber.getView();
        Intrinsics.checkNotNullExpressionValue(view, "subscriber.view");
        this.view = view;
        this.hasVideo = this.subscriber.getStream().hasVideo();
        this.hasAudio = this.subscriber.getStream().hasAudio();
        Stream stream = this.subscriber.getStream();
        Intrinsics.checkNotNullExpressionValue(stream, "subscriber.stream");
        // The label is the stream's name, not a name taken from the chat participants.
        String name = stream.getName();
        Intrinsics.checkNotNullExpressionValue(name, "subscriber.stream.name");
        this.name = name;
    }

    @Override
    public String getId() {
        String streamId;
        Stream stream = this.subscriber.getStream();
        // Falls back to the empty id when the subscriber has no stream or the stream has no id.
        return (stream == null || (streamId = stream.getStreamId()) == null) ? "" : streamId;
    }

    @Override // com.dravono.apps.feature.chat.video.VideoItem
    public View getView() {
        return this.view;
    }

    @Override // com.dravono.apps.feature.chat.video.VideoItem
    public String getName() {
        return this.name;
    }

    @Override // com.dravono.apps.feature.chat.video.VideoItem
    public boolean hasVideo() {
        return this.hasVideo;
    }

    @Override // com.dravono.apps.feature.chat.video.VideoItem
    public boolean hasAudio() {
        return this.hasAudio;
    }

    @Override
    public String toString() {
        return "SubscriberVideo(subscriber=" + this.subscriber + ")";
    }

    @Override
    public int hashCode() {
        Subscriber subscriber = this.subscriber;
        if (subscriber != null) {
            return subscriber.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubscriberVideo) {
                // Wrappers of the same subscriber are equal, so the active tile can be matched and
                // removed from the remote list.
                if (Intrinsics.areEqual(this.subscriber, ((SubscriberVideo) other).subscriber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
