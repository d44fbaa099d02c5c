/*
 * Asks the scheduler for more items when a RecyclerView nears its end. Layout, child-attach and
 * adapter-data listeners are built once in the constructor. scheduleRefresh posts a RenderTask,
 * and refresh applies the threshold taken from FocusConfig. detach removes the listeners,
 * unregisters the observer from the adapter stored against it and clears both flags, after which
 * scheduleRefresh and refresh return at once.
 */
package app.actions;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

import app.layout.LayoutChangeListener;
import app.observer.AdapterObserver;
import app.compat.RenderTask;

public final class ViewCallback {
    public final RecyclerView recyclerView;
    public final ApiClient scheduler;
    public final FocusConfig config;

    public boolean attached;
    public RecyclerView.Adapter adapter;
    /**
     * Set when a RenderTask is posted; further scheduleRefresh calls return until it is cleared,
     * which detach does.
     */
    public boolean updatePending;

    /**
     * Reused by refresh for getGlobalVisibleRect, so a check allocates no new Rect.
     */
    public final Rect tmpRect;
    public final LayoutChangeListener layoutChangeListener;

    public final ViewAttachListener scrollListener;
    public final AdapterObserver adapterObserver;

    public ViewCallback(RecyclerView recyclerView, ApiClient scheduler, FocusConfig config) {
        this.recyclerView = recyclerView;
        this.scheduler = scheduler;
        this.config = config;
        this.tmpRect = new Rect();
        this.layoutChangeListener = new LayoutChangeListener(this, 1);
        this.scrollListener = new ViewAttachListener(this, 1);
        this.adapterObserver = new AdapterObserver(this, 1);
    }

    public final void detach() {
        if (!this.attached) return;

        this.attached = false;
        this.updatePending = false;

        this.recyclerView.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.recyclerView.removeOnChildAttachStateChangeListener(this.scrollListener);

        // The observer is unregistered before the adapter reference is dropped.
        RecyclerView.Adapter observed = this.adapter;
        if (observed != null) {
            observed.unregisterAdapterDataObserver(this.adapterObserver);
        }

        this.adapter = null;
    }

    /**
     * Posts at most one RenderTask at a time; calls made while detached or while one is pending
     * are dropped.
     */
    public final void scheduleRefresh() {
        if (!this.attached) return;

        if (this.updatePending) return;

        this.updatePending = true;
        Runnable runnable = new RenderTask(this, 12);
        this.recyclerView.post(runnable);
    }

    /**
     * Asks for the next page when the list is attached, shown on screen and enabled, and its last
     * visible item is within config.maxVisibleRows rows of the end. A grid counts spanCount items
     * per row, so 8 rows of a 4-column grid are 32 items. The scheduler itself checks whether a
     * load may start.
     */
    public final void refresh() {
        if (!this.attached || !this.recyclerView.isAttachedToWindow()) return;
        if (!((Boolean) this.config.isEnabled.invoke()).booleanValue()) return;
        // A list that is hidden or scrolled off screen does not load more.
        if (!this.recyclerView.isShown() || !this.recyclerView.getGlobalVisibleRect(this.tmpRect)) return;
        RecyclerView.Adapter current = this.recyclerView.getAdapter();
        int itemCount = current != null ? current.getItemCount() : 0;
        if (itemCount <= 0) return;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        int lastVisible = -1;
        int spanCount = 1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggered.getSpanCount();
            // Passing null lets the manager allocate the per-span array; the largest entry is the
            // last visible item across all spans.
            for (int position : staggered.findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }
        }
        if (lastVisible < 0) return;
        // Example: 100 items with the last visible at 70 and 4 columns gives 29 items after it,
        // within 8 times 4 = 32, so the scheduler is invoked. With the last visible at 60 there
        // are 39, and nothing happens.
        int itemsAfter = itemCount - 1 - lastVisible;
        if (itemsAfter <= this.config.maxVisibleRows * Math.max(1, spanCount)) {
            this.scheduler.invoke();
        }
    }
}
