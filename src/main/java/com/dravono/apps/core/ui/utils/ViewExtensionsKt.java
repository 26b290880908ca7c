/*
 * Small helpers for list views: a holder's context, a colour looked up from a resource id, and
 * layout inflation against a parent.
 */
package com.dravono.apps.core.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/** View helpers, written as the Kotlin extension functions compile. */
public final class ViewExtensionsKt {
    private ViewExtensionsKt() {
    }

    public static final Context getContext(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        return context;
    }

    public static final int getColorCompat(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // ContextCompat resolves the colour against the context's theme where the platform
        // supports it.
        return ContextCompat.getColor(context, colorRes);
    }

    /** Bit 2 of the mask set: attachToRoot takes its default, false. */
    public static View inflate$default(ViewGroup parent, int layoutRes, boolean attachToRoot, int mask, Object marker) {
        Intrinsics.checkNotNullParameter(parent, "<this>");
        if ((mask & 2) != 0) {
            attachToRoot = false;
        }
        // The parent still supplies layout params. With false, the inflated view comes back
        // unattached, as RecyclerView adds item views itself; with true, the parent would be
        // returned instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(layoutRes, this, attachToRoot)");
        return view;
    }
}
