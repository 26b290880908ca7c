/*
 * Grid layout manager for the call tiles that never scrolls, so every tile has to fit in the
 * visible grid, and that passes each layout params object it creates through one adjustment hook.
 */
package com.dravono.apps.feature.chat.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGridLayoutManager extends GridLayoutManager {
    public VideoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Applied to every generated LayoutParams; currently returns them unchanged.
    private final RecyclerView.LayoutParams adjustLayoutParams(RecyclerView.LayoutParams lp) {
        return lp;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false here and for the horizontal axis disables scrolling entirely.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams generateDefaultLayoutParams = super.generateDefaultLayoutParams();
        Intrinsics.checkNotNullExpressionValue(generateDefaultLayoutParams, "super.generateDefaultLayoutParams()");
        // Both the default and the attribute-based params go through adjustLayoutParams, so
        // changing that method affects every child.
        return adjustLayoutParams(generateDefaultLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams generateLayoutParams = super.generateLayoutParams(c, attrs);
        Intrinsics.checkNotNullExpressionValue(generateLayoutParams, "super.generateLayoutParams(c, attrs)");
        return adjustLayoutParams(generateLayoutParams);
    }
}
