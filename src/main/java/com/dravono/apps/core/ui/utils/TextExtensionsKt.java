/*
 * Appends a drawable resource to a string as an inline image, for labels that end with an icon.
 */
package com.dravono.apps.core.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/** Text helpers, written as the Kotlin extension functions compile. */
public final class TextExtensionsKt {
    private TextExtensionsKt() {
    }

    /**
     * The text with the icon appended after the separator, tinted when a tint is given. Bit 8 of
     * the mask set: the separator takes its default, one space.
     */
    public static CharSequence withIcon$default(String text, Context context, int iconRes, Integer tint, String separator, int mask, Object marker) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if ((mask & 8) != 0) {
            separator = " ";
        }
        // mutate keeps the tint from changing other drawables loaded from the same resource.
        Drawable icon = ContextCompat.getDrawable(context, iconRes).mutate();
        if (tint != null) {
            icon.setTint(tint.intValue());
        }
        // A drawable without bounds has zero size and would draw nothing inside the ImageSpan.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append((CharSequence) separator);
        int start = builder.length();
        // The space is a placeholder that the span draws over; "Ada" with the default separator
        // gives length 5, and the icon covers index 4 to 5.
        builder.append(' ');
        builder.setSpan(new ImageSpan(icon), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
