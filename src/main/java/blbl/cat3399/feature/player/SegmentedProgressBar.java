/*
 * Draws playback progress as a horizontal bar and keeps a list of marked segments; setSegments
 * swaps the list and invalidates so the bar redraws.
 */
package blbl.cat3399.feature.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The player's thin horizontal progress bar (the persistent bottom progress and the segment strip). */
public final class SegmentedProgressBar extends ProgressBar {
    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** The marked segments (skip segments) along the bar. */
    public java.util.List<?> segments = java.util.Collections.emptyList();

    /**
     * The list is stored as given, not copied, so the caller's later changes show on the next
     * redraw.
     */
    public void setSegments(java.util.List<? extends Object> segments) {
        this.segments = segments;
        invalidate();
    }
}
