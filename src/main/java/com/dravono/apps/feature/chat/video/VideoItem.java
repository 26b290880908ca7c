/*
 * Common abstract shape of a call tile, giving its name, live view and audio and video flags;
 * PublisherVideo and SubscriberVideo supply them.
 */
package com.dravono.apps.feature.chat.video;

import android.view.View;

import com.dravono.apps.core.ui.base.IdentifiableItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VideoItem implements IdentifiableItem {
    public abstract String getName();

    public abstract View getView();

    public abstract boolean hasAudio();

    public abstract boolean hasVideo();

    private VideoItem() {
    }

    public VideoItem(DefaultConstructorMarker marker) {
        this();
    }
}
