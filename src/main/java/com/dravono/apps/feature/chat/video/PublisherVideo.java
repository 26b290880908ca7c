/*
 * Wraps the local OpenTok Publisher as a call tile. The view, publish flags and name are read once
 * in the constructor, so later changes only show in a newly built wrapper, which is why the
 * controller rebuilds tiles after toggling. The id is read live from the publisher's stream, and
 * equality and hash rest on the publisher alone.
 */
package com.dravono.apps.feature.chat.video;

import android.view.View;

import com.opentok.android.Publisher;
import com.opentok.android.Stream;

import kotlin.jvm.internal.Intrinsics;

public final class PublisherVideo extends VideoItem {
    private final boolean publishAudio;
    private final boolean publishVideo;
    private final Publisher publisher;
    private final String name;
    private final View view;

    public PublisherVideo(Publisher publisher) {
        super(null);
        Intrinsics.checkNotNullParameter(publisher, "publisher");
        this.publisher = publisher;
        View view = this.publisher.getView();
        Intrinsics.checkNotNullExpressionValue(view, "publisher.view");
        this.view = view;
        this.publishVideo = this.publisher.getPublishVideo();
        this.publishAudio = this.publisher.getPublishAudio();
        String name = this.publisher.getName();
        Intrinsics.checkNotNullExpressionValue(name, "publisher.name");
        this.name = name;
    }

    @Override
    public String getId() {
        String streamId;
        Stream stream = this.publisher.getStream();
        // Empty until the SDK has created the publisher's stream, for example while the session is
        // still connecting.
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
        return this.publishVideo;
    }

    @Override // com.dravono.apps.feature.chat.video.VideoItem
    public boolean hasAudio() {
        return this.publishAudio;
    }

    public final Publisher getPublisher() {
        return this.publisher;
    }

    @Override
    public String toString() {
        return "PublisherVideo(publisher=" + this.publisher + ")";
    }

    @Override
    public int hashCode() {
        Publisher publisher = this.publisher;
        if (publisher != null) {
            // Hash follows the publisher so it agrees with equals.
            return publisher.hashCode();
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PublisherVideo) {
                // Two wrappers of one publisher are equal, which lets buildRemoteItems drop the
                // publisher when it is also the active tile.
                if (Intrinsics.areEqual(this.publisher, ((PublisherVideo) other).publisher)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
