/*
 * Draws a highlight over the selected thumbnail after the RecyclerView's children are drawn: it
 * walks the visible children, finds the one whose adapter position equals the strip's
 * selectedIndex, and paints an inset rounded rectangle with the strip's fill paint and then its
 * border paint.
 */
package com.google.android.material.datepicker;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView;

/**
 * The item decoration of SponsorSubmitThumbnailStripView (an app class the shipped app put under
 * this name): over the selected thumbnail it draws the strip's highlight fill and its border.
 */
public final class i extends RecyclerView.ItemDecoration {
    public final SponsorSubmitThumbnailStripView strip;

    public i(SponsorSubmitThumbnailStripView strip) {
        this.strip = strip;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Inset and corner radius go through the strip's dp conversion, so they scale with screen
        // density.
        float inset = strip.dp(5f);
        float radius = strip.dp(6f);
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            // Only attached children are checked, so a selected item scrolled off screen gets no
            // highlight.
            if (parent.getChildAdapterPosition(child) != strip.selectedIndex) {
                continue;
            }
            // The strip's shared thumbBounds rect is reused and shrunk by inset on every side; a
            // 100 by 60 child with inset 5 gives a 90 by 50 box.
            strip.thumbBounds.set(child.getLeft() + inset, child.getTop() + inset, child.getRight() - inset, child.getBottom() - inset);
            canvas.drawRoundRect(strip.thumbBounds, radius, radius, strip.fillPaint);
            // The fill is drawn first so the border lands on top of it.
            canvas.drawRoundRect(strip.thumbBounds, radius, radius, strip.borderPaint);
        }
    }
}
