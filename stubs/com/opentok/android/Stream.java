// Stand-in for the OpenTok Android SDK (see Session): a published stream. Its name, video and audio
// follow its publisher.
package com.opentok.android;

import java.util.UUID;

public final class Stream {
    private final PublisherKit publisher;
    private final String streamId = UUID.randomUUID().toString();

    Stream(PublisherKit publisher) {
        this.publisher = publisher;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public String getName() {
        return this.publisher.getName();
    }

    public boolean hasVideo() {
        return this.publisher.getPublishVideo();
    }

    public boolean hasAudio() {
        return this.publisher.getPublishAudio();
    }

    @Override
    public String toString() {
        return "Stream(" + this.streamId + ", " + getName() + ")";
    }
}
