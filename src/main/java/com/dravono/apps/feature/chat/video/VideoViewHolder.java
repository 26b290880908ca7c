/*
 * Renders one call tile: it either moves the item's live SDK video view into the card or shows the
 * person's initials on a plain background, and labels the tile with a name plus a muted icon when
 * there is no audio. VideoAdapter creates holders through FACTORY and calls bind for each
 * position.
 */
package com.dravono.apps.feature.chat.video;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import com.dravono.apps.core.ui.base.recycler.BaseViewHolder;
import com.dravono.apps.core.ui.utils.TextExtensionsKt;
import com.dravono.apps.core.ui.utils.ViewExtensionsKt;
import com.dravono.apps.feature.chat.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoViewHolder extends BaseViewHolder<VideoItem> {
    public static final ViewHolderFactory FACTORY = new ViewHolderFactory(null);
    private final CardView cardView;
    private final TextView initialsView;
    private final TextView nameView;

    private VideoViewHolder(View view) {
        super(view);
        this.cardView = view.findViewById(R.id.videoContainer);
        this.nameView = view.findViewById(R.id.name);
        this.initialsView = view.findViewById(R.id.initials);
        this.initialsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
    }

    public VideoViewHolder(View view, DefaultConstructorMarker marker) {
        this(view);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Detaches any video view so a recycled card no longer holds a stream's view.
        this.cardView.removeAllViews();
    }

    @Override
    public void bind(VideoItem item, Coloring coloring) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(coloring, "coloring");
        super.bind(item, coloring);
        if (item.hasVideo()) {
            // Skips re-adding when the card already shows this exact view, which avoids detaching
            // a live view on every rebind.
            if (!Intrinsics.areEqual(this.cardView.getChildAt(0), item.getView())) {
                this.cardView.removeAllViews();
                // An Android View can have only one parent, so the view is removed from any
                // earlier card before being added here.
                ViewParent parent = item.getView().getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(item.getView());
                }
                this.cardView.addView(item.getView());
            }
        } else {
            // Without video the card gets the theme background and loses any old video view.
            this.cardView.setCardBackgroundColor(coloring.getBackgroundColor());
            this.cardView.removeAllViews();
        }
        this.initialsView.setVisibility(item.hasVideo() ? View.GONE : View.VISIBLE);
        // Initials are the first character of each space-separated part, and empty parts from
        // doubled spaces are skipped, e.g. "Ada  Lovelace" splits to ["Ada", "", "Lovelace"] and
        // gives "AL".
        List<String> nameParts = StringsKt.split(item.getName(), new String[]{" "}, false, 0);
        Collection<Character> initialLetters = new ArrayList<>();
        for (String part : nameParts) {
            Character first = StringsKt.firstOrNull(part);
            if (first != null) {
                initialLetters.add(first);
            }
        }
        // Limit -1 joins every letter with no separator.
        this.initialsView.setText(CollectionsKt.joinToString(initialLetters, "", "", "", -1, "...", null));
        // The local publisher's tile shows a fixed self-name string instead of the publisher's
        // name.
        this.nameView.setText(!(item instanceof PublisherVideo) ? item.getName() : ViewExtensionsKt.getContext(this).getString(R.string.video_self_name));
        // Reads back the text just set and passes it to withIcon with the muted drawable in the
        // muted icon color.
        if (!item.hasAudio()) {
            this.nameView.setText(TextExtensionsKt.withIcon$default(this.nameView.getText().toString(), ViewExtensionsKt.getContext(this), R.drawable.ic_muted, Integer.valueOf(ViewExtensionsKt.getColorCompat(ViewExtensionsKt.getContext(this), R.color.muted_icon)), null, 8, null));
        }
    }

    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }

        public ViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Inflates item_video against parent and wraps it in a new holder.
         */
        public final VideoViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return new VideoViewHolder(ViewExtensionsKt.inflate$default(parent, R.layout.item_video, false, 2, null), null);
        }
    }
}
