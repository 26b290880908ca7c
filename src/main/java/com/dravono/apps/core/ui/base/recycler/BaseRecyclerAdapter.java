/*
 * Holds the current item list and replaces it by diffing against the previous one, so RecyclerView
 * gets fine-grained insert, remove, move and change events instead of a full refresh. Subclasses
 * supply the identity and content comparisons and the view holders. The shared Coloring is kept
 * for them and is null until setColoring runs.
 */
package com.dravono.apps.core.ui.base.recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import com.dravono.apps.core.ui.base.IdentifiableItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a list of items. New items are applied through DiffUtil with areItemsTheSame and
 * areContentsTheSame, and a holder is told when RecyclerView recycles it.
 */
public abstract class BaseRecyclerAdapter<T extends IdentifiableItem, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private Coloring coloring;
    /**
     * Starts empty, so the first setItems reports every new item as an insert.
     */
    private List<? extends T> items = CollectionsKt.emptyList();

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public final Coloring getColoring() {
        return this.coloring;
    }

    public final void setColoring(Coloring coloring) {
        Intrinsics.checkNotNullParameter(coloring, "coloring");
        this.coloring = coloring;
    }

    public final List<? extends T> getItems() {
        return this.items;
    }

    public final void setItems(final List<? extends T> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        final List<? extends T> oldItems = this.items;
        // Runs on the calling thread; for example, old [a, b] and new [b, c] compared by id gives
        // remove a, insert c, and a change for b only when areContentsTheSame is false.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return BaseRecyclerAdapter.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return BaseRecyclerAdapter.this.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        });
        // The new list must be in place before dispatch, since the notify calls can make
        // RecyclerView read getItemCount and bind rows. It is kept by reference, so callers must
        // not change it afterwards.
        this.items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onViewRecycled(VH holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.onRecycle();
    }
}
