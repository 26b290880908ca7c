/*
 * Recycler adapter for the call grid: it creates VideoViewHolders through their factory and binds
 * each VideoItem with the adapter's coloring.
 */
package com.dravono.apps.feature.chat.video;

import android.view.ViewGroup;

import com.dravono.apps.core.ui.base.recycler.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAdapter extends BaseRecyclerAdapter<VideoItem, VideoViewHolder> {
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return VideoViewHolder.FACTORY.create(parent);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getItems().get(position), getColoring());
    }

    @Override
    public boolean areItemsTheSame(VideoItem oldItem, VideoItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Items are matched by stream id, so a rebuilt wrapper of the same stream counts as the
        // same item; wrappers without a stream all share the empty id.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(VideoItem oldItem, VideoItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Always reports changed contents, since each wrapper holds copied flags that may differ
        // from the last bind.
        return false;
    }
}
