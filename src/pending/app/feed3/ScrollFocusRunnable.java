/*
 * Scrolls a ListFragment's list to a position and focuses that item in two posted steps. Mode 0
 * scrolls and posts mode 1, which focuses the item's view if its holder exists.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollFocusRunnable implements Runnable {

    public final RecyclerView recycler;
    public final int position;

    public final int mode;
    public final ListFragment owner;

    public ScrollFocusRunnable(ListFragment owner, RecyclerView recycler, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recycler = recycler;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (owner.binding == null) {
                    return;
                }

                // scroll first, then focus the item once it is laid out
                recycler.scrollToPosition(position);
                recycler.post(new ScrollFocusRunnable(owner, recycler, position, 1));
                return;
            }
            default: {
                if (owner.binding == null) {
                    return;
                }

                // pendingFocusView is cleared whether or not the item was found; when the owner's
                // binding is gone neither step runs, so it stays set.
                RecyclerView.ViewHolder baseViewHolder = recycler.findViewHolderForAdapterPosition(position);
                if (baseViewHolder != null) {
                    View itemView = baseViewHolder.itemView;
                    if (itemView != null) {
                        itemView.requestFocus();
                    }
                }
                owner.pendingFocusView = null;
            }
        }
    }
}
