package app.actions;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.ApiClient;
import app.layout.LayoutChangeListener;
import app.observer.AdapterObserver;
import app.compat.RenderTask;

/**
 * Tracks a RecyclerView and its adapter and posts refreshes. detach undoes the layout, scroll and
 * adapter hooks.
 */
public final class ViewCallback {
    public final RecyclerView recyclerView;
    public final ApiClient scheduler;
    public final FocusConfig config;

    public boolean attached;
    public RecyclerView.Adapter adapter;
    public boolean updatePending;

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

    /**
     * Does nothing when already detached. updatePending is cleared so a later attach can schedule
     * again. An already posted RenderTask is not removed.
     */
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
     * Coalesces requests: while updatePending is set, further calls post nothing. Calls while
     * detached are ignored.
     */
    public final void scheduleRefresh() {
        if (!this.attached) return;

        if (this.updatePending) return;

        this.updatePending = true;
        Runnable runnable = new RenderTask(this, 12);
        this.recyclerView.post(runnable);
    }
}
