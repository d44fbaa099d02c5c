/*
 * Implements a horizontal strip of thumbnails that the user scrolls so one item sits at the
 * center, reporting a clamped time in milliseconds to selectionListener. The constructor wires a
 * StripAdapter, a snap helper, an item decoration and a scroll listener. After a scroll,
 * selectCenteredTime picks the children nearest the center, interpolates a time between them and
 * syncs the highlight. A tap goes through handleItemClick. Whenever the size changes,
 * updateItemWidth recomputes the item width and sets padding so that even the first and last items
 * can reach the center.
 */
package blbl.cat3399.feature.player;

import kotlin.jvm.internal.Intrinsics;
import R3.l_2;
import R3.p_2;



import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;

import com.google.android.material.datepicker.i;

import app.browse.PagingScrollListener;

import java.util.ArrayList;

import k0.c_2;

import app.up.detail.ActionLambda;

import app.player.StripAdapter;
import app.player.StripRunnable;


public final class SponsorSubmitThumbnailStripView extends RecyclerView {
    public static final int INITIAL_POSITION = 0;
    public l_2 clickListener;
    /**
     * A value of zero or less means no upper bound in clampToMax.
     */
    public long maxMillis;
    public p_2 selectionListener;
    public final StripAdapter adapter;
    public final LinearLayoutManager layoutManager;
    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint shadePaint;
    public boolean sizeReady;
    public final RectF thumbBounds;
    public final RectF backgroundRect;
    /**
     * A value of -1 means no item is selected; otherwise it holds the adapter position highlighted
     * through adapter.setSelectedIndex.
     */
    public int selectedIndex;
    /**
     * Holds the last time sent to selectionListener, so that a repeated non-forced report of the
     * same time is dropped.
     */
    public Long lastSelectedTime;
    /**
     * targetSpan and visibleCount give the ratio that scales the item width in updateItemWidth;
     * with 16 and 9, each item is about 1.78 times the height-derived unit.
     */
    public int targetSpan;
    public int visibleCount;
    /**
     * Starts at 1 so the first real measurement always differs and is pushed to the adapter.
     */
    public int itemWidthPx;
    public boolean pendingScroll;

    public SponsorSubmitThumbnailStripView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutManager = new LinearLayoutManager(context, 0, false);
        this.adapter = new StripAdapter(new ActionLambda(this, 9));
        Paint fill = new Paint(1);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(-872415232);
        this.shadePaint = fill;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(855679446);
        this.fillPaint = paint;
        Paint border = new Paint(1);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(dp(4f));
        border.setColor(ContextCompat.getColor(getContext(), R.color.blbl_purple));
        this.borderPaint = border;
        this.thumbBounds = new RectF();
        this.selectedIndex = -1;
        this.targetSpan = 16;
        this.visibleCount = 9;
        this.itemWidthPx = 1;
        setFocusable(false);
        setDescendantFocusability(393216);
        setOverScrollMode(2);
        setClipToPadding(false);
        setItemAnimator(null);
        setLayoutManager(this.layoutManager);
        setAdapter(this.adapter);
        // Snapping makes the list come to rest with an item aligned, which the center-based
        // lookups below rely on.
        new LinearSnapHelper().attachToRecyclerView(this);
        addItemDecoration(new i(this));
        addOnScrollListener(new PagingScrollListener(this, 10));
        this.backgroundRect = new RectF();
    }

    /**
     * Ignores positions outside the adapter's list. A valid tap moves the highlight, scrolls it
     * into place, reports the time to selectionListener with TRUE, then to clickListener, and
     * finally performs a view click.
     */
    public static final void handleItemClick(final SponsorSubmitThumbnailStripView view, int position, long timeMs) {
        if (position >= 0 && position < view.adapter.items.size()) {
            view.selectedIndex = position;
            view.adapter.setSelectedIndex(position);
            view.scrollToSelected();
            p_2 function2 = view.selectionListener;
            if (function2 != null) {
                function2.j(timeMs, Boolean.TRUE);
            }
            l_2 function1 = view.clickListener;
            if (function1 != null) {
                function1.b(timeMs);
            }
            view.performClick();
        }
    }

    /**
     * Derives a time from the scroll position, using the closest child at or left of the center
     * and the closest at or right of it. If either side is missing, it falls back to the single
     * nearest child's time. When z is false, a time equal to lastSelectedTime is not reported
     * again.
     */
    public static final void selectCenteredTime(SponsorSubmitThumbnailStripView view, boolean z) {
        Long clampToMax;
        if (view.adapter.items.size() <= 0 || view.getChildCount() <= 0) {
            clampToMax = null;
        } else {
            float width = view.getWidth() / 2.0f;
            int childCount = view.getChildCount();
            float f = Float.MAX_VALUE;
            float f2 = Float.MAX_VALUE;
            int i = -1;
            int i2 = -1;
            int i3 = -1;
            float f4 = -3.4028235E38f;
            for (int i4 = 0; i4 < childCount; i4++) {
                View childAt = view.getChildAt(i4);
                int i5 = view.getChildAdapterPosition(childAt);
                // Children with no adapter position (-1), such as ones being removed, are skipped.
                if (i5 != -1) {
                    Intrinsics.checkNotNull(childAt);
                    float f5 = (view.layoutManager.getDecoratedLeft(childAt) + view.layoutManager.getDecoratedRight(childAt)) / 2.0f;
                    float abs = Math.abs(f5 - width);
                    if (abs < f) {
                        f = abs;
                        i = i5;
                    }
                    if (f5 <= width && f5 > f4) {
                        f4 = f5;
                        i2 = i5;
                    }
                    if (f5 >= width && f5 < f2) {
                        f2 = f5;
                        i3 = i5;
                    }
                }
            }
            if (i2 != -1 && i3 != -1) {
                Long yVal2 = view.adapter.getPositionMs(i2);
                Long yVal3 = view.adapter.getPositionMs(i3);
                if (yVal2 != null && yVal3 != null) {
                    // When one child straddles the center it counts as both neighbours, so its own
                    // time is used with no interpolation.
                    if (i2 == i3) {
                        clampToMax = yVal2;
                    } else {
                        float f6 = f2 - f4;
                        // Guards against dividing by a near-zero gap between the two centers.
                        if (Math.abs(f6) < 0.001f) {
                            clampToMax = yVal2;
                        } else {
                            // interpolate between the times of the items left and right of the center
                            float f7 = c_2.j((width - f4) / f6, 0.0f, 1.0f);
                            // Example: center 500, left child center 450 at 10000 ms, right child
                            // center 550 at 12000 ms. The fraction is (500-450)/100 = 0.5, giving
                            // 2000*0.5+10000 = 11000 ms before clamping.
                            clampToMax = view.clampToMax(c_2.V((double) (yVal3.longValue() - yVal2.longValue()) * f7 + yVal2.longValue()));
                        }
                    }
                } else {
                    clampToMax = null;
                }
            } else {
                Long yVal4 = view.adapter.getPositionMs(i);
                clampToMax = yVal4 != null ? view.clampToMax(yVal4.longValue()) : null;
            }
        }
        if (clampToMax != null) {
            long longValue = clampToMax.longValue();
            // Runs before the duplicate check, so the highlight follows the center even when no
            // new time is reported.
            view.syncSelectedToCenter();
            if (!z) {
                Long l = view.lastSelectedTime;
                if (l != null && l.longValue() == longValue) {
                    return;
                }
            }
            view.lastSelectedTime = clampToMax;
            p_2 function2 = view.selectionListener;
            if (function2 != null) {
                function2.j(clampToMax, z);
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display metrics.
     */
    public final float dp(float dp) {
        float applyDimension = TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
        return applyDimension;
    }

    /**
     * Does nothing unless selectedIndex is inside the list. When the view has a width, it jumps to
     * the item and marks pendingScroll; either way a StripRunnable is posted, with argument 2
     * after that jump and 1 otherwise.
     */
    public final void scrollToSelected() {
        Integer num = selectedIndex;
        Integer valueOf;
        if (num.intValue() < 0 || num.intValue() >= adapter.items.size()) {
            valueOf = null;
        } else {
            valueOf = num;
        }
        int i = 1;
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            if (getWidth() > 0 && itemWidthPx > 0) {
                pendingScroll = true;
                layoutManager.scrollToPositionWithOffset(intValue, 0);
                i = 2;
            }
            post(new StripRunnable(this, i));
        }
    }

    /**
     * A maxMillis of zero or less drops the upper bound, so only the lower bound 0 is passed to
     * c_2.
     */
    public final long clampToMax(long answers) {
        Long max = maxMillis;
        if (max.longValue() <= 0L) {
            max = null;
        }
        if (max != null) {
            return c_2.l(answers, 0L, max);
        }
        return c_2.g(answers, 0L);
    }

    /**
     * Picks the child whose decorated center is nearest the view's center and makes it the
     * selection. When there are no children, nothing changes.
     */
    public final void syncSelectedToCenter() {
        Integer num;
        if (getChildCount() <= 0) {
            num = null;
        } else {
            float width = getWidth() / 2.0f;
            int childCount = getChildCount();
            float f = Float.MAX_VALUE;
            int i = -1;
            for (int i4 = 0; i4 < childCount; i4++) {
                View childAt = getChildAt(i4);
                int i5 = getChildAdapterPosition(childAt);
                if (i5 != -1) {
                    Intrinsics.checkNotNull(childAt);
                    float abs = Math.abs(((this.layoutManager.getDecoratedLeft(childAt) + this.layoutManager.getDecoratedRight(childAt)) / 2.0f) - width);
                    if (abs < f) {
                        f = abs;
                        i = i5;
                    }
                }
            }
            num = i != -1 ? Integer.valueOf(i) : null;
        }
        if (num != null) {
            int intValue = num.intValue();
            if (intValue != selectedIndex) {
                selectedIndex = intValue;
                adapter.setSelectedIndex(intValue);
            }
        }
    }

    /**
     * Needs a measured width and height. Example at density 1 with height 117: usable height
     * 117-10 = 107, unit 107/1.07 = 100, width from 16/9*100+10 ≈ 187.8 passed through c_2.U.
     */
    public final void updateItemWidth() {
        if (getWidth() > 0 && getHeight() > 0) {
            float dp = dp(10f);
            float dp2 = dp(5f);
            float height = c_2.f(getHeight() - (dp2 * 2), 1f);
            float span = targetSpan;
            int i = visibleCount;
            float aspect = 1.07f;
            float f = height / aspect;
            int i3 = c_2.U(c_2.f(span / (i < 1 ? 1 : i), 1.0E-4f) * f + dp);
            if (i3 < 1) {
                i3 = 1;
            }
            if (itemWidthPx != i3) {
                itemWidthPx = i3;
                // A changed width is pushed to the adapter and all items are rebound so they take
                // the new width.
                adapter.getClass();
                int i4 = i3 < 1 ? 1 : i3;
                if (adapter.itemWidth != i4) {
                    adapter.itemWidth = i4;
                    ArrayList arrayList = adapter.items;
                    if (arrayList.size() > 0) {
                        adapter.notifyItemRangeChanged(0, arrayList.size());
                    }
                }
            }
            // Equal left and right padding of half the leftover width lets the first and last
            // items sit at the center. For example, a width of 1000 with items of 188 gives
            // padding 406.
            int uVar2 = c_2.U((getWidth() - i3) / 2.0f);
            int i2 = 0;
            int i5 = Math.max(i2, uVar2);
            int paddingLeft = getPaddingLeft();
            int i6 = 0;
            int i7 = 1;
            if (paddingLeft != i5) {
                i6 = i7;
            }
            if (getPaddingRight() != i5) {
                i2 = i7;
            }
            // Padding is reset only when either side differs, which avoids an extra layout pass.
            if ((i6 | i2) != 0) {
                setPadding(i5, getPaddingTop(), i5, getPaddingBottom());
            }
            invalidateItemDecorations();
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        updateItemWidth();
        // While sizeReady is false, a StripRunnable with argument 0 is posted after each size
        // change.
        if (!sizeReady) {
            post(new StripRunnable(this, 0));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // With no items, only a rounded rectangle inset 6dp with 10dp corners is drawn in
        // shadePaint, and super.onDraw is skipped.
        if (adapter.items.size() == 0) {
            float l = dp(10f);
            backgroundRect.set(dp(6f), dp(6f), getWidth() - dp(6f), getHeight() - dp(6f));
            canvas.drawRoundRect(backgroundRect, l, l, shadePaint);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Always reports the click as handled, whatever the superclass returns.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
