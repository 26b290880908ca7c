package com.dravono.apps.core.ui.base.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import kotlin.jvm.internal.Intrinsics;

/** Holds the item it is bound to until it is recycled. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public BaseViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void bind(T item, Coloring coloring) {
        Intrinsics.checkNotNullParameter(coloring, "coloring");
        this.item = item;
    }

    public void onRecycle() {
        this.item = null;
    }
}
