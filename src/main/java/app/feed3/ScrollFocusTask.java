/*
 * Scrolls a card list to an adapter position and then focuses that item, in two runs. Type 0
 * scrolls and posts a type 1 copy of itself to the RecyclerView, and that copy later looks up the
 * item's view holder and requests focus. Each run does nothing once the fragment's binding is
 * null.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollFocusTask implements Runnable {
    public final int type;
    public final CardListFragment fragment;
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollFocusTask(CardListFragment fragment, RecyclerView recyclerView, int position, int type) {
        this.type = type;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    // scroll first, then focus the item on the next frame
                    CardListFragment fragment = this.fragment;
                    if (fragment.binding != null) {
                        RecyclerView recyclerView = this.recyclerView;
                        int position = this.position;
                        // scrollToPosition only schedules the move, so the item's holder may not
                        // exist until the next layout. That is why focusing waits for the posted
                        // task.
                        recyclerView.scrollToPosition(position);
                        recyclerView.post(new ScrollFocusTask(fragment, recyclerView, position, 1));
                    }
                    return;
                }
            default:
                {
                    CardListFragment fragment = this.fragment;
                    if (fragment.binding != null) {
                        // This is null when the item at that position is not laid out, and then
                        // focus stays where it was.
                        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
                        if (holder != null) {
                            View itemView = holder.itemView;
                            if (itemView != null) {
                                itemView.requestFocus();
                            }
                        }
                        // This runs whenever the binding exists, so the pending position is
                        // dropped whether or not focus moved.
                        fragment.pendingScrollPosition = null;
                    }
                    return;
                }
        }
    }
}
