/*
 * Draws markers for seek segments over a seek bar's track and keeps the progress drawable at a
 * chosen height. updateProgressBounds recomputes the drawable's rectangle when the size, the
 * drawable or the requested track height changes. onDraw then uses that rectangle's top and bottom
 * as the vertical extent of every marker. Ranges are filled first and point markers after them,
 * with horizontal positions mirrored for right-to-left layouts.
 */
package blbl.cat3399.feature.player;

import blbl.cat3399.R;

import core.Choice;

import collections.EmptyLists;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

import util.CoroutineUtils;

import app.player.SeekSegment;
import app.player.SegmentType;

public final class SegmentedSeekBar extends AppCompatSeekBar {
    /**
     * Raw list of SeekSegment. It starts as an empty list so onDraw can call isEmpty before any
     * segments are set.
     */
    public List segments;
    public final Paint rangePaint;
    public final Paint poiPaint;
    /**
     * Requested track thickness in pixels. A value of 0 means no override, so the drawable's own
     * height or the full padded height is used instead.
     */
    public int trackHeightPx;
    /**
     * Half the width of a point marker: 1.5dp, raised to at least 1px. For example, density 2
     * gives 3px, which makes a 6px marker.
     */
    public final float poiHalfWidth;
    /**
     * Reused for every rectangle, so drawing does not allocate a RectF per segment.
     */
    public final RectF segmentRect;

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Alpha 170 of 255 makes range markers partly
        // transparent.
        Paint range = new Paint(1);
        range.setStyle(Paint.Style.FILL);
        range.setColor(ContextCompat.getColor(getContext(), R.color.md3_orange));
        range.setAlpha(170);
        this.rangePaint = range;
        Paint poi = new Paint(1);
        poi.setStyle(Paint.Style.FILL);
        poi.setColor(ContextCompat.getColor(getContext(), R.color.md3_red));
        poi.setAlpha(220);
        this.poiPaint = poi;
        this.poiHalfWidth = CoroutineUtils.atLeast(getContext().getResources().getDisplayMetrics().density * 1.5f, 1.0f);
        this.segments = EmptyLists.INSTANCE;
        this.segmentRect = new RectF();
    }

    public final void setSegments(List<SeekSegment> segments) {
        // The list must not be null because onDraw calls isEmpty on it.
        this.segments = segments;
        invalidate();
    }

    public final void setTrackHeightPx(int heightPx) {
        // A negative height collapses to 0, which turns the override off.
        if (heightPx < 0) {
            heightPx = 0;
        }
        if (this.trackHeightPx == heightPx) {
            return;
        }
        this.trackHeightPx = heightPx;
        updateProgressBounds();
        invalidate();
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        super.setProgressDrawable(drawable);
        // Reapplies the requested height to the newly set drawable.
        updateProgressBounds();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateProgressBounds();
    }

    public final void updateProgressBounds() {
        Drawable drawable;
        boolean useDrawableBounds;
        int left;
        int right;
        // Before layout there is no size to fit into. onSizeChanged runs this again once the view
        // has a size.
        if (getWidth() <= 0 || getHeight() <= 0 || (drawable = getProgressDrawable()) == null) {
            return;
        }
        Rect bounds = drawable.getBounds();
        // Fall back to padding-based bounds while the drawable has no usable size yet.
        if (bounds.width() > 1 && bounds.height() > 1) {
            useDrawableBounds = true;
        } else {
            useDrawableBounds = false;
        }
        // With usable bounds the horizontal extent is kept as it is, so only the vertical position
        // and height change.
        if (useDrawableBounds) {
            left = bounds.left;
        } else {
            left = Math.max(getPaddingLeft(), getThumbOffset());
            if (left < 0) {
                left = 0;
            }
        }
        if (useDrawableBounds) {
            right = bounds.right;
        } else {
            right = getWidth() - Math.max(getPaddingRight(), getThumbOffset());
            if (right < left + 1) {
                right = left + 1;
            }
        }
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        if (bottom < top + 1) {
            bottom = top + 1;
        }
        int trackHeight = bottom - top;
        if (trackHeight < 1) {
            trackHeight = 1;
        }
        // The height is chosen in this order: explicit trackHeightPx, then the drawable's current
        // height, then the whole padded area. The result is then fitted between 1 and trackHeight.
        int heightPx;
        if (this.trackHeightPx > 0) {
            heightPx = this.trackHeightPx;
        } else if (bounds.height() > 0) {
            heightPx = bounds.height();
        } else {
            heightPx = trackHeight;
        }
        heightPx = CoroutineUtils.clampInt(heightPx, 1, trackHeight);
        // Example: height 40 with padding 10 at top and bottom gives top 10, bottom 30 and
        // trackHeight 20. With trackHeightPx 4 and unusable bounds, centerY is 20, clampedTop 18
        // and clampedBottom 22.
        int centerY = useDrawableBounds ? bounds.centerY() : top + (trackHeight / 2);
        // Clamping keeps the rectangle inside the padded area and at least 1px tall, even when the
        // centre is near an edge.
        int clampedTop = CoroutineUtils.clampInt(centerY - (heightPx / 2), top, bottom - 1);
        int clampedBottom = CoroutineUtils.clampInt(clampedTop + heightPx, clampedTop + 1, bottom);
        // Skips setBounds when nothing changed, since size changes and setters can call this
        // repeatedly.
        if (bounds.left == left && bounds.top == clampedTop && bounds.right == right && bounds.bottom == clampedBottom) {
            return;
        }
        drawable.setBounds(left, clampedTop, right, clampedBottom);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float top;
        float bottom;
        super.onDraw(canvas);
        if (this.segments.isEmpty()) {
            return;
        }
        Drawable drawable = getProgressDrawable();
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            if (bounds != null) {
                top = bounds.top;
                bottom = bounds.bottom;
                // The horizontal extent comes from padding and thumb offset rather than the
                // drawable's bounds. Top and bottom follow the drawable, so markers match the
                // track's thickness.
                float left = Math.max(getPaddingLeft(), getThumbOffset());
                float right = getWidth() - Math.max(getPaddingRight(), getThumbOffset());
                float width = right - left;
                if (width <= 1.0f) {
                    return;
                }
                // Ranges first, points of interest on top of them.
                drawSegments(canvas, top, bottom, left, right, width, false);
                drawSegments(canvas, top, bottom, left, right, width, true);
            }
        }
    }

    public final void drawSegments(Canvas canvas, float top, float bottom, float left, float right, float width, boolean poi) {
        Paint paint;
        // Each pass walks the whole list and draws only the segments whose POI flag matches that
        // pass.
        for (SeekSegment segment : (List<SeekSegment>) this.segments) {
            boolean isPoi = segment.style == SegmentType.POI;
            if (isPoi == poi) {
                RectF rect = this.segmentRect;
                Paint currentPaint = this.rangePaint;
                if (isPoi) {
                    float startFraction = CoroutineUtils.clamp(segment.startFraction, 0.0f, 1.0f);
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, where fraction 0 sits at
                    // the right edge. Example: left 20, right 220 and fraction 0.25 give x 70 in
                    // LTR and 170 in RTL.
                    float x = getLayoutDirection() == 1 ? right - (startFraction * width) : left + (startFraction * width);
                    float halfWidth = this.poiHalfWidth;
                    float start = CoroutineUtils.clamp(x - halfWidth, left, right);
                    // The marker spans x plus or minus poiHalfWidth within the track, and its
                    // right edge stays at least 1px past its left edge.
                    rect.set(start, top, CoroutineUtils.clamp(x + halfWidth, 1 + start, right), bottom);
                    paint = this.poiPaint;
                } else {
                    float startFraction2 = CoroutineUtils.clamp(segment.startFraction, 0.0f, 1.0f);
                    float endFraction = CoroutineUtils.clamp(segment.endFraction, 0.0f, 1.0f);
                    // Ranges that are empty or reversed after clamping are skipped.
                    if (endFraction <= startFraction2) {
                        continue;
                    } else {
                        // In RTL the end fraction gives the left edge. For example, fractions 0.1
                        // to 0.3 on the track above cover x 160 to 200.
                        Choice choice = getLayoutDirection() == 1 ? new Choice(Float.valueOf(right - (endFraction * width)), Float.valueOf(right - (startFraction2 * width))) : new Choice(Float.valueOf(left + (startFraction2 * width)), Float.valueOf(left + (endFraction * width)));
                        float rangeStartX = ((Number) choice.first).floatValue();
                        float rangeEndX = ((Number) choice.second).floatValue();
                        rect.set(rangeStartX, top, rangeEndX, bottom);
                        paint = currentPaint;
                    }
                }
                canvas.drawRect(rect, paint);
            }
        }
    }
}
