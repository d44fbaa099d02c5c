/*
 * A custom view draws a horizontal timeline for marking segment ranges and turns touches into
 * seek, tap and drag callbacks. onDraw groups the SegmentEntry list by pairId and shades each
 * group whose first START comes before its first END. It then draws the playback position bar, and
 * then a labelled triangle for every entry, outlining the selected or highlighted one.
 * onTouchEvent hit-tests markers on ACTION_DOWN and keeps only the hit id in activeSegmentId;
 * later MOVE and UP events resolve that id through getActiveSegment to choose between dragging a
 * marker and seeking. timeToX and xToTimeMs convert between milliseconds and x through
 * computeLayout, with durationMs as the full span.
 */
package blbl.cat3399.feature.player;

import tuples.Choice;

import collections.CollectionUtils;
import collections.EmptyLists;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import blbl.cat3399.R;

import compat.ViewCompatApi26;

import util.CoroutineUtils;

import app.player.Layout;
import app.player.SegmentEntry;
import app.player.SegmentKind;

public final class SponsorSubmitTimelineView extends View {
    /**
     * Holds SegmentEntry items; markers sharing a pairId form one range, and ids are looked up
     * linearly by getActiveSegment.
     */
    public List segments;
    public final Paint bgPaint;
    public final Paint rangePaint;
    public final Paint positionPaint;
    public final Paint startMarkerPaint;
    public final Paint endMarkerPaint;
    public final Paint markerStrokePaint;
    public final Paint selectedStrokePaint;
    public final Paint markerTextPaint;
    public final RectF rect;
    public final Path path;

    /**
     * Full span of the track; timeToX treats values below 1 as 1, xToTimeMs returns 0 when it is
     * not positive, and onTouchEvent hands everything to the default View handling in that case.
     */
    public long durationMs;
    /**
     * Drawn as the vertical bar; values outside 0..durationMs are pinned to the track ends by
     * timeToX.
     */
    public long positionMs;

    /**
     * Set on every ACTION_DOWN to the hit marker's id, or null, and cleared on UP and CANCEL;
     * because only the id is kept, getActiveSegment re-finds the entry in whatever list segments
     * holds at that moment.
     */
    public Long activeSegmentId;
    /**
     * Only ACTION_DOWN sets this, so MOVE or UP events arriving without a preceding DOWN return
     * false.
     */
    public boolean dragging;
    /**
     * Latches to true once the pointer strays more than touchSlop from the down point, and
     * separates a tap from a drag.
     */
    public boolean moved;
    public float downX;
    public float downY;
    public final float touchSlop;

    /**
     * Checked after selectedSegmentId in onDraw; either match gives the marker the same extra
     * outline.
     */
    public Long highlightedSegmentId;
    public Long selectedSegmentId;

    /**
     * Receives (timeMs, finished): false while pressing and moving on empty track, true on the
     * final UP.
     */
    public Function2 seekListener;
    /**
     * Receives (entry, timeMs, finished), with finished true only on the UP that ends a marker
     * drag.
     */
    public Function3 segmentDragListener;
    public Function1 segmentTapListener;
    public Function1 segmentClickListener;

    public SponsorSubmitTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Starts empty, so drawing and hit tests iterate nothing until a real list is assigned.
        this.segments = EmptyLists.INSTANCE;
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(1711276032);
        this.bgPaint = bgPaint;
        Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.blbl_purple));
        // setAlpha must come after setColor, because setColor replaces the alpha with the colour's
        // own.
        rangePaint.setAlpha(150);
        this.rangePaint = rangePaint;
        Paint positionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        positionPaint.setStyle(Paint.Style.FILL);
        this.positionPaint = positionPaint;
        Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        startPaint.setStyle(Paint.Style.FILL);
        startPaint.setColor(ContextCompat.getColor(context, R.color.blbl_purple));
        this.startMarkerPaint = startPaint;
        Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setColor(ContextCompat.getColor(context, R.color.blbl_selection_fill));
        this.endMarkerPaint = endPaint;
        Paint markerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerStrokePaint.setStyle(Paint.Style.STROKE);
        markerStrokePaint.setStrokeWidth(dpToPx(1.5f));
        markerStrokePaint.setColor(-1);
        markerStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.markerStrokePaint = markerStrokePaint;
        Paint selectedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(dpToPx(2.4f));
        selectedStrokePaint.setColor(ContextCompat.getColor(getContext(), R.color.blbl_purple));
        selectedStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.selectedStrokePaint = selectedStrokePaint;
        Paint markerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerTextPaint.setStyle(Paint.Style.FILL);
        markerTextPaint.setColor(-1);
        markerTextPaint.setTextSize(dpToPx(13.0f));
        this.markerTextPaint = markerTextPaint;
        this.rect = new RectF();
        this.path = new Path();
        // Pixel distance a pointer must travel before the gesture counts as a move, scaled for
        // this display.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        // The extra configuration is applied only on API level 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            ViewCompatApi26.configure(this);
        }
    }

    public final float dpToPx(float f) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts dp to pixels by display density;
        // 18dp at density 2.0 gives 36px.
        return TypedValue.applyDimension(1, f, getResources().getDisplayMetrics());
    }

    // The track spans the padded width, inset by 18dp on each side
    public final Layout computeLayout() {
        float x1 = this.getPaddingLeft() + dpToPx(18.0f);
        float x2 = this.getWidth() - this.getPaddingRight() - dpToPx(18.0f);
        // Null when the width cannot fit the padding plus 36dp of insets, for instance before the
        // first layout; callers then draw nothing or report time 0.
        if (x2 <= x1) {
            return null;
        }
        // Track centre sits at 52% of the view height and the track is 8dp thick.
        float height = this.getHeight() * 0.52f;
        float h = dpToPx(8.0f);
        return new Layout(x1, x2, height, h);
    }

    /**
     * Maps j ms to an x between f and f2, with duration floored at 1 to avoid dividing by zero;
     * e.g. duration 60000, j 15000, f 36, f2 1044 gives ratio 0.25 and x 36 + 1008 × 0.25 = 288.
     */
    public final float timeToX(long j, float f, float f2) {
        long dur = CoroutineUtils.atLeastLong(durationMs, 1L);
        double r = CoroutineUtils.clampDouble((double) j / (double) dur, 0.0, 1.0);
        return f + (float) ((f2 - f) * r);
    }

    /**
     * Inverse of timeToX: with the same track, x 288 gives fraction 0.25 and 15000 ms; touches
     * left of the track give 0 and touches right of it give the duration.
     */
    public final long xToTimeMs(float x) {
        Layout layout = computeLayout();
        if (layout == null) {
            return 0L;
        }
        long d = CoroutineUtils.atLeastLong(durationMs, 0L);
        if (d <= 0L) {
            return 0L;
        }
        float startX = layout.startX;
        float endX = layout.endX;
        // Track width is floored at 1px so the division never hits zero.
        float fraction = (x - startX) / CoroutineUtils.atLeastFloat(endX - startX, 1.0f);
        double clamped = CoroutineUtils.clampFloat(fraction, 0.0f, 1.0f);
        // Rounded to whole milliseconds and clamped again to 0..d.
        long t = CoroutineUtils.clampLong(CoroutineUtils.roundToLong(clamped * (double) d), 0L, d);
        return t;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = computeLayout();
        if (layout == null) {
            return;
        }
        // The background covers the whole track; ranges and markers are painted over it.
        rect.set(layout.startX, layout.centerY - layout.thickness / 2f, layout.endX, layout.centerY + layout.thickness / 2f);
        float radius = layout.thickness / 2f;
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

        // Group markers so each start/end pair can be shaded as one range
        Map grouped = new LinkedHashMap();
        // LinkedHashMap keeps pairIds in first-seen order, so ranges are drawn in list order.
        for (Object item : segments) {
            Long key = ((SegmentEntry) item).pairId;
            List group = (List) grouped.get(key);
            if (group == null) {
                group = new ArrayList();
                grouped.put(key, group);
            }
            group.add(item);
        }

        Iterator it = grouped.entrySet().iterator();
        while (it.hasNext()) {
            List markers = (List) ((Map.Entry) it.next()).getValue();
            Iterator startIterator = markers.iterator();

            // Only the first START and the first END of a group are used; any further markers
            // sharing the pairId do not affect the shading.
            Object start = null;
            while (startIterator.hasNext()) {
                Object element = startIterator.next();
                if (((SegmentEntry) element).kind == SegmentKind.START) {
                    start = element;
                    break;
                }
            }
            SegmentEntry startMarker = (SegmentEntry) start;
            if (startMarker != null) {
                Iterator endIterator = markers.iterator();

                Object end = null;
                while (endIterator.hasNext()) {
                    Object element = endIterator.next();
                    if (((SegmentEntry) element).kind == SegmentKind.END) {
                        end = element;
                        break;
                    }
                }
                SegmentEntry endMarker = (SegmentEntry) end;
                if (endMarker != null) {
                    long startMs = startMarker.timeMs;
                    long endMs = endMarker.timeMs;
                    // A range is shaded only when its end is strictly after its start; reversed or
                    // zero-length pairs show just their markers.
                    if (endMs > startMs) {
                        float x1 = timeToX(startMs, layout.startX, layout.endX);
                        float x2 = timeToX(endMs, layout.startX, layout.endX);
                        rect.set(x1, layout.centerY - layout.thickness / 2f, x2, layout.centerY + layout.thickness / 2f);
                        canvas.drawRoundRect(rect, radius, radius, rangePaint);
                    }
                }
            }
        }

        // The bar is drawn after the ranges and before the markers, so markers sit on top of it.
        float posX = timeToX(positionMs, layout.startX, layout.endX);
        // Focus makes the bar taller and wider (36dp by 2.1dp half-width instead of 29dp by
        // 1.45dp) and changes its colour.
        float indicatorH = dpToPx(isFocused() ? 36.0f : 29.0f);
        float indicatorW = dpToPx(isFocused() ? 2.1f : 1.45f);
        float indicatorRadius = indicatorW;
        positionPaint.setColor(isFocused() ? ContextCompat.getColor(getContext(), R.color.blbl_purple) : -1711276033);
        rect.set(posX - indicatorW, layout.centerY - indicatorH / 2f, posX + indicatorW, layout.centerY + indicatorH / 2f);
        canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, positionPaint);

        Iterator indexed = segments.iterator();

        while (indexed.hasNext()) {
            SegmentEntry marker = (SegmentEntry) indexed.next();

            // The selected id is checked first and the highlighted id second; both produce the
            // same outline.
            boolean selected = false;
            Long sel = selectedSegmentId;
            if (sel != null && marker.id == sel.longValue()) {
                selected = true;
            } else {
                Long hi = highlightedSegmentId;
                selected = (hi != null && marker.id == hi.longValue()) ? true : false;
            }
            float markerX = timeToX(marker.timeMs, layout.startX, layout.endX);
            // Markers are drawn in list order, so a later entry at the same time paints over an
            // earlier one.
            drawMarkerTriangle(canvas, markerX, layout.centerY, marker.kind, selected);
        }
    }

    // Draws a downward-facing triangle with rounded corners above the track, with its label below
    private final void drawMarkerTriangle(Canvas canvas, float x, float centerY, SegmentKind type, boolean selected) {
        float edge = dpToPx(13.0f);
        // Half the base is edge/√3, so a 13dp edge gives a base about 15dp wide and a height of
        // 13dp.
        float halfWidth = edge / (float) Math.sqrt(3.0f);
        // The apex is 21dp above the track centre, so the base sits 8dp above it, just clear of
        // the 4dp half-thickness of the track.
        float top = centerY - dpToPx(21.0f);
        float bottom = top + edge;
        PointF apex = new PointF(x, top);
        PointF leftPoint = new PointF(x - halfWidth, bottom);
        PointF rightPoint = new PointF(x + halfWidth, bottom);
        // The vertices are ordered apex, right, left, so the path goes around the triangle in one
        // direction.
        PointF[] points = { apex, rightPoint, leftPoint };

        // About 28% of the edge (roughly 3.6dp) is cut from each corner; lerpPoint caps each cut
        // at 45% of a side, so the two cuts on one side never cross.
        float corner = edge * 0.28f;
        path.reset();
        int i = 0;
        // For each vertex p1, with p0 before it and p2 after it, the path runs straight to a point
        // on side p1→p0 and then curves through p1 to a point on side p1→p2; the first pass uses
        // moveTo and close() adds the last straight side.
        while (true) {
            if (i >= 3) {
                break;
            }
            PointF p1 = points[i];
            PointF p0 = points[(i + 2) % 3];
            PointF p2 = points[(i + 1) % 3];

            PointF start = lerpPoint(p1, p0, corner);
            PointF end = lerpPoint(p1, p2, corner);
            if (i == 0) {
                path.moveTo(start.x, start.y);
            } else {
                path.lineTo(start.x, start.y);
            }
            path.quadTo(p1.x, p1.y, end.x, end.y);
            i++;
        }
        path.close();

        // Fill first, then the thin stroke, then the wider selection stroke on top, so the
        // outlines are not covered by the fill.
        canvas.drawPath(path, type == SegmentKind.START ? startMarkerPaint : endMarkerPaint);
        canvas.drawPath(path, markerStrokePaint);

        if (selected) {
            canvas.drawPath(path, selectedStrokePaint);
        }

        // The label is picked by marker kind.
        String text = type == SegmentKind.START ? "\u59cb" : "\u7ec8";
        float textWidth = markerTextPaint.measureText(text);
        // The baseline is 16dp below the triangle's base, which puts it 8dp below the track
        // centre.
        float textY = bottom + dpToPx(16.0f);
        // Subtracting half the measured width centres the label on the marker's x.
        canvas.drawText(text, x - textWidth / 2f, textY, markerTextPaint);
    }

    // Moves from 'from' toward 'to' by the given distance, capped at 45% of the way
    public static PointF lerpPoint(PointF from, PointF to, float distance) {
        float dx = to.x - from.x;
        float dy = to.y - from.y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // The side length is floored so the division is defined when both points coincide; e.g. a
        // 15dp side with a 3.64dp distance gives t ≈ 0.243.
        float safeDist = CoroutineUtils.atLeastFloat((float) dist, 0.0001f);
        float t = CoroutineUtils.clampFloat(distance / safeDist, 0.0f, 0.45f);
        return new PointF(from.x + dx * t, from.y + dy * t);
    }

    @Override
    public final boolean performClick() {
        // Runs the normal click handling and always reports the click as handled.
        super.performClick();
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without a positive duration no x can be mapped to a time, so the default View handling
        // takes over.
        if (durationMs <= 0L) {
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                ViewParent parent = getParent();
                // Stops parent containers from taking over the gesture while it is in progress;
                // released again on UP and CANCEL.
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                requestFocus();
                dragging = true;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                setPressed(true);

                Long hitId = null;
                SegmentEntry hitMarker = null;
                Layout layout = computeLayout();
                if (layout != null) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    // A marker hit counts only within a vertical band from 31dp above to 28dp
                    // below the track centre, which covers the triangles and their labels.
                    float hitTop = dpToPx(31.0f);
                    float hitBottom = dpToPx(28.0f);
                    float hitTouchX = dpToPx(22.0f);
                    // Pick the marker nearest to the touch within the horizontal hit radius
                    if (touchY >= layout.centerY - hitTop && touchY <= layout.centerY + hitBottom) {
                        Iterable iterableSegments = segments;

                        // Each entry is paired with its horizontal distance from the touch,
                        // entries farther than 22dp are dropped, and the smallest distance wins;
                        // because the comparison is strict, a tie keeps the earlier entry.
                        List candidates = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterableSegments));
                        Iterator iterator = iterableSegments.iterator();

                        while (iterator.hasNext()) {
                            SegmentEntry item = (SegmentEntry) iterator.next();

                            float markerX = timeToX(item.timeMs, layout.startX, layout.endX);
                            candidates.add(new Choice(item, Float.valueOf(Math.abs(markerX - touchX))));
                        }

                        List passing = new ArrayList();
                        iterator = candidates.iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            if (((Number) ((Choice) obj).second).floatValue() <= hitTouchX) {
                                passing.add(obj);
                            }
                        }

                        iterator = passing.iterator();
                        Object nearest = null;
                        if (iterator.hasNext()) {
                            nearest = iterator.next();
                            if (iterator.hasNext()) {
                                float bestDist = ((Number) ((Choice) nearest).second).floatValue();

                                while (true) {
                                    Object candidate = iterator.next();
                                    float dist = ((Number) ((Choice) candidate).second).floatValue();
                                    if (Float.compare(bestDist, dist) > 0) {
                                        nearest = candidate;
                                        bestDist = dist;
                                    }
                                    if (!iterator.hasNext()) {
                                        break;
                                    }
                                }
                            }
                        }

                        if (nearest != null) {
                            hitMarker = (SegmentEntry) ((Choice) nearest).first;
                        }
                    }
                }

                if (hitMarker != null) {
                    hitId = hitMarker.id;
                }
                // Assigned even when nothing was hit, so a stale id from an earlier gesture never
                // survives.
                activeSegmentId = hitId;

                // A marker hit notifies segmentClickListener at once; a miss seeks straight to the
                // touched time with finished false.
                if (hitMarker != null) {
                    Function1 listener = segmentClickListener;
                    if (listener != null) {
                        listener.invoke(hitMarker);
                    }
                } else {
                    Function2 listener = seekListener;
                    if (listener != null) {
                        listener.invoke(xToTimeMs(event.getX()), false);
                    }
                }
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    return false;
                }

                if (!moved) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                    }
                }

                // A marker only reports drag positions once the pointer has passed the slop, so
                // tapping a marker does not move it; gestures without a marker seek on every move,
                // even inside the slop.
                SegmentEntry activeMarker = getActiveSegment();
                if (activeMarker != null) {
                    if (moved) {
                        long timeMs = xToTimeMs(event.getX());
                        Function3 listener = segmentDragListener;
                        if (listener != null) {
                            listener.invoke(activeMarker, timeMs, false);
                        }
                    }
                } else {
                    Function2 listener = seekListener;
                    if (listener != null) {
                        listener.invoke(xToTimeMs(event.getX()), false);
                    }
                }
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    return false;
                }

                SegmentEntry activeMarker = getActiveSegment();
                // The gesture state is read before the reset below clears it.
                boolean wasMoved = moved;
                long timeMs = xToTimeMs(event.getX());
                dragging = false;
                moved = false;
                activeSegmentId = null;
                setPressed(false);

                // Ending a marker drag sends the final position with finished true; an unmoved
                // marker gesture counts as a tap and also runs the click handling.
                if (activeMarker != null) {
                    if (wasMoved) {
                        Function3 listener = segmentDragListener;
                        if (listener != null) {
                            listener.invoke(activeMarker, timeMs, true);
                        }
                    } else {
                        Function1 listener = segmentTapListener;
                        if (listener != null) {
                            listener.invoke(activeMarker);
                        }
                        super.performClick();
                    }
                } else {
                    // A track gesture always ends with a finished seek; the click handling runs
                    // only when the pointer did not move.
                    Function2 listener = seekListener;
                    if (listener != null) {
                        listener.invoke(timeMs, true);
                    }
                    if (!wasMoved) {
                        super.performClick();
                    }
                }

                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Cancelling resets the state without calling any listener, so an interrupted drag
                // never receives its finished=true callback.
                dragging = false;
                moved = false;
                activeSegmentId = null;
                setPressed(false);

                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                return true;
            }

            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Linear search returning the first entry whose id matches, or null when the id is unset or no
     * longer in the list.
     */
    public final SegmentEntry getActiveSegment() {
        Long id = activeSegmentId;
        if (id == null) {
            return null;
        }
        long value = id.longValue();
        Iterator iterator = segments.iterator();
        while (iterator.hasNext()) {
            SegmentEntry item = (SegmentEntry) iterator.next();
            if (item.id == value) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws because focus changes the position bar's size and colour.
        invalidate();
    }
}
