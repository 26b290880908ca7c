/*
 * Exercises the tile views without a call. Holders come from VideoViewHolder.FACTORY and are bound
 * to anonymous VideoItems with a fixed name, video flag and view. They take their card colour from
 * a Coloring built on dark grey. VideoAdapter's recycling and VideoGridLayoutManager's scroll
 * rules are checked alongside.
 */
package com.dravono.apps.feature.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.shared.common.ui.base.theme.coloring.Coloring;

import com.dravono.apps.feature.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VideoAdapter's holders and the grid, with tiles of given names. */
@RunWith(RobolectricTestRunner.class)
public class VideoTilesTest {
    private final Coloring coloring = new Coloring(Color.DKGRAY);
    private final FrameLayout parent = new FrameLayout(Calls.app());

    /**
     * The name doubles as the id, and audio is always on.
     */
    private static VideoItem tile(final String name, final boolean video, final View view) {
        return new VideoItem(null) {
            @Override
            public String getId() {
                return name;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public View getView() {
                return view;
            }

            @Override
            public boolean hasAudio() {
                return true;
            }

            @Override
            public boolean hasVideo() {
                return video;
            }
        };
    }

    private static CardView card(VideoViewHolder holder) {
        return holder.itemView.findViewById(R.id.videoContainer);
    }

    @Test
    public void liveViewMovesBetweenCardsAndRecyclingDetachesIt() {
        View live = new View(Calls.app());
        VideoViewHolder first = VideoViewHolder.FACTORY.create(this.parent);
        VideoViewHolder second = VideoViewHolder.FACTORY.create(this.parent);
        first.bind(tile("Grace Hopper", true, live), this.coloring);
        // An Android view can have only one parent, so binding the same live view to the second
        // holder takes it out of the first card.
        second.bind(tile("Grace Hopper", true, live), this.coloring);
        assertSame(card(second), live.getParent());
        assertEquals(0, card(first).getChildCount());
        assertEquals(View.GONE, second.itemView.findViewById(R.id.initials).getVisibility());

        // A fresh adapter is enough: recycling a holder removes the live view from its card.
        new VideoAdapter().onViewRecycled(second);
        assertEquals(0, card(second).getChildCount());
    }

    @Test
    public void videoOffShowsInitialsOnTheCardColour() {
        VideoViewHolder holder = VideoViewHolder.FACTORY.create(this.parent);
        TextView initials = holder.itemView.findViewById(R.id.initials);
        // The double space adds no letter; each word gives one letter, so three words give ALL,
        // with no two-letter cap.
        holder.bind(tile("Ada  Love Lace", false, new View(Calls.app())), this.coloring);
        assertEquals("ALL", initials.getText().toString());
        assertEquals(View.VISIBLE, initials.getVisibility());
        // With video off, the card takes its colour from Coloring.
        assertEquals(Color.DKGRAY, card(holder).getCardBackgroundColor().getDefaultColor());
        assertEquals("Ada  Love Lace", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        // An empty name gives empty initials.
        holder.bind(tile("", false, new View(Calls.app())), this.coloring);
        assertEquals("", initials.getText().toString());
    }

    @Test
    public void gridNeverScrolls() {
        // Neither axis scrolls, so no tile can be reached by scrolling.
        VideoGridLayoutManager grid = new VideoGridLayoutManager(Calls.app(), 2);
        assertFalse(grid.canScrollVertically());
        assertFalse(grid.canScrollHorizontally());
    }
}
