/*
 * run scrolls by the top overshoot when the child's top minus offset is above the list, and
 * otherwise by the bottom overshoot. A child too tall for both is aligned by its top.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Posted after a list child took focus (kind 4): scrolls the list so the child sits at least offset px inside its edges. */
public final class ScrollToFocusRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final View child;
    public final int offset;
    public final int kind;

    public ScrollToFocusRunnable(RecyclerView recyclerView, View child, int offset, int kind) {
        this.recyclerView = recyclerView;
        this.child = child;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A child recycled or detached since the task was posted would give stale positions, so
        // run stops.
        if (!this.child.isAttachedToWindow() || this.child.getParent() != this.recyclerView) {
            return;
        }
        int top = this.child.getTop() - this.offset;
        // With list height 1000, offset 40 and child bottom 980: 980+40-1000=20, so the list
        // scrolls 20 px down.
        int bottom = this.child.getBottom() + this.offset - this.recyclerView.getHeight();
        if (top < 0) {
            this.recyclerView.smoothScrollBy(0, top);
        } else if (bottom > 0) {
            this.recyclerView.smoothScrollBy(0, bottom);
        }
    }
}
