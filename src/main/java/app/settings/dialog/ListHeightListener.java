/*
 * Runs on each pre-draw pass until there is enough layout to work with. It measures the first
 * laid-out row of the RecyclerView and sets the list's height to a whole number of rows that fits
 * beside the rest of the anchor view. It then scrolls to the requested position and moves focus
 * there. The attempts counter is its only mutable state. The listener removes itself after sizing,
 * after a zero item count, or after three passes without a measurable row.
 */
package app.settings.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

// Sizes the list to at most seven rows within 90% of the screen height, then scrolls to and focuses the chosen row.
public final class ListHeightListener implements ViewTreeObserver.OnPreDrawListener {
    public int attempts;
    public final View view;
    public final Context context;
    public final View anchor;
    public final RecyclerView recycler;
    public final int maxItems;
    public final int position;

    public ListHeightListener(View view, Context context, View anchor, RecyclerView recycler, int maxItems, int position) {
        this.view = view;
        this.context = context;
        this.anchor = anchor;
        this.recycler = recycler;
        this.maxItems = maxItems;
        this.position = position;
    }

    @Override
    public final boolean onPreDraw() {
        // A dead observer cannot remove the listener, so this pass is simply allowed to draw.
        if (!this.view.getViewTreeObserver().isAlive()) {
            return true;
        }
        this.attempts++;
        Handler handler = DialogHelper.handler;
        int itemCount = this.maxItems;
        // A negative item count is treated as zero, which skips sizing and only removes the
        // listener.
        if (itemCount < 0) itemCount = 0;
        if (itemCount > 0) {
            int minItems = 7;
            if (7 > itemCount) minItems = itemCount;
            // On a display 2000 pixels tall this gives 1800. The floor of 1 keeps the later limits
            // positive.
            int maxHeight = (int) (this.context.getResources().getDisplayMetrics().heightPixels * 0.9f);
            if (maxHeight < 1) maxHeight = 1;
            RecyclerView recyclerView = this.recycler;
            View child = recyclerView.getChildAt(0);
            ViewGroup.LayoutParams layoutParams = null;
            if (child != null) layoutParams = child.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            Integer childHeight = null;
            if (child != null) {
                Number headH = child.getHeight();
                if (((Integer) headH).intValue() <= 0) headH = null;
                // The row step is the first child's height plus its top and bottom margins, for
                // example 100 + 6 + 4 = 110. A child with zero height counts as not laid out yet.
                if (headH != null) childHeight = headH.intValue() + (marginLayoutParams != null ? marginLayoutParams.topMargin : 0) + (marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0);
            }
            if (childHeight == null) {
                // No laid-out row yet; give up after three passes
                if (this.attempts >= 3) {
                    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                // Returning false cancels this frame's draw, so the listener runs again on the
                // next pass.
                return false;
            }
            int stepHeight = childHeight;
            if (stepHeight < 1) stepHeight = 1;
            // With a 110 pixel step, 20 items capped to 7 rows, and 8 pixels of padding at top and
            // bottom, this is 7 * 110 + 16 = 786.
            int listHeight = stepHeight * minItems + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            Number headerH = this.anchor.getHeight();
            if (((Integer) headerH).intValue() <= 0) headerH = null;
            int headerBottom = headerH != null ? headerH.intValue() : 0;
            Number anchorH = recyclerView.getHeight();
            if (((Integer) anchorH).intValue() <= 0) anchorH = null;
            int recyclerHeight = anchorH != null ? anchorH.intValue() : 0;
            // This is the part of the anchor's height that the list does not use. With an anchor
            // of 1000 and a recycler of 600 it is 400, and it cannot go below zero.
            int headerHeight = headerBottom - recyclerHeight;
            if (headerHeight < 0) headerHeight = 0;
            int maxListH = maxHeight - headerHeight;
            // The list may use the display limit minus that part, for example 1800 - 400 = 1400,
            // but never less than one row. A height of 786 fits, while a 300 pixel step would give
            // 2116 and be cut to 1400.
            if (maxListH < stepHeight) maxListH = stepHeight;
            if (listHeight > maxListH) listHeight = maxListH;
            ViewGroup.LayoutParams layoutParams2 = recyclerView.getLayoutParams();
            // When the list has no layout params, it gets MATCH_PARENT width and WRAP_CONTENT
            // height before the height is overwritten.
            if (layoutParams2 == null) layoutParams2 = new ViewGroup.LayoutParams(-1, -2);
            // The params are written back only when the height changes, which avoids a needless
            // new layout request.
            if (layoutParams2.height != listHeight) {
                layoutParams2.height = listHeight;
                recyclerView.setLayoutParams(layoutParams2);
            }
            int targetPosition = k0.c_2.k(this.position, 0, itemCount - 1);
            recyclerView.scrollToPosition(targetPosition);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(targetPosition);
            View target;
            // If the target row is not bound yet, focus goes to the first attached child instead.
            if (holder == null || (target = holder.itemView) == null) target = recyclerView.getChildAt(0);
            if (target != null) target.requestFocus();
        }
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false skips this frame, so the next draw uses the new height.
        return false;
    }
}
