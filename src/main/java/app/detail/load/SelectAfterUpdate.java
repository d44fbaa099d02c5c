/*
 * When shouldRun allows it, moves focus into the grid after the adapter changes: an empty adapter
 * gets onEmpty, if given, and focus on the RecyclerView itself; otherwise focus goes to an item
 * near the requested position through RecyclerFocus.
 */
package app.detail.load;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.RecyclerFocus;
import app.common.CoroutineUtils;

public final class SelectAfterUpdate implements Runnable {
    public final FeedAdapter adapter;
    public final RecyclerView recyclerView;
    public final R3.a_2 onEmpty;
    public final R3.a_2 onSelected;
    public final R3.a_2 shouldRun;
    public final int position;

    public SelectAfterUpdate(R3.a_2 shouldRun, FeedAdapter feedAdapter, R3.a_2 onEmpty, RecyclerView recyclerView, int position, R3.a_2 onSelected) {
        this.shouldRun = shouldRun;
        this.adapter = feedAdapter;
        this.onEmpty = onEmpty;
        this.recyclerView = recyclerView;
        this.position = position;
        this.onSelected = onSelected;
    }

    @Override
    public final void run() {
        if (!((Boolean) this.shouldRun.a()).booleanValue()) {
            return;
        }
        // Handling the empty case first keeps the upper bound size - 1 below from going negative.
        if (this.adapter.items.size() <= 0) {
            R3.a_2 callback = this.onEmpty;
            if (callback != null) {
                callback.a();
            }
            this.recyclerView.requestFocus();
            return;
        }
        // The bounds passed to CoroutineUtils.clamp are 0 and size - 1; with 10 items they are 0
        // and 9.
        RecyclerFocus.focusItemWithRetryAfterUpdate(this.recyclerView, CoroutineUtils.clamp(this.position, 0, this.adapter.items.size() - 1), false, this.onSelected, FocusCallbacks.DEFAULT);
    }
}
