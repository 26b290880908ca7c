/*
 * Base holder whose bind and onRecycle do nothing by default; bind still rejects a null Coloring,
 * while the item may be null. The adapter calls onRecycle when RecyclerView recycles the holder.
 */
package com.dravono.apps.core.ui.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import kotlin.jvm.internal.Intrinsics;

/** A list item's holder; bind and onRecycle are the hooks that each holder fills in. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void bind(T item, Coloring coloring) {
        Intrinsics.checkNotNullParameter(coloring, "coloring");
    }

    public void onRecycle() {
    }
}
