/*
 * Moves focus to the first card of a ListFragment's list in up to two posted steps. Mode 0 focuses
 * position 0 if its view holder exists; otherwise it scrolls there and posts mode 1, which focuses
 * that item or else the list itself. Neither step does anything once the owner's binding is gone.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRunnable implements Runnable {

    public final int mode;
    public final ListFragment owner;
    public final RecyclerView recycler;

    public FocusRunnable(ListFragment owner, RecyclerView recycler, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recycler = recycler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (owner.binding == null) {
                    return;
                }

                // Mode 0 clears focusPending only when it succeeds; after the scroll, the mode 1
                // retry clears it whatever it finds.
                RecyclerView.ViewHolder baseViewHolder = this.recycler.findViewHolderForAdapterPosition(0);
                if (baseViewHolder != null) {
                    baseViewHolder.itemView.requestFocus();
                    owner.focusPending = false;
                    return;
                }

                // first item not laid out yet: scroll to it and retry afterwards
                this.recycler.scrollToPosition(0);
                this.recycler.post(new FocusRunnable(owner, this.recycler, 1));
                return;
            }
            default: {
                if (owner.binding == null) {
                    return;
                }

                RecyclerView.ViewHolder baseViewHolder = this.recycler.findViewHolderForAdapterPosition(0);
                View itemView = baseViewHolder != null ? baseViewHolder.itemView : null;
                if (itemView != null) {
                    itemView.requestFocus();
                } else {
                    // Falling back to the list keeps focus inside it when position 0 still has no
                    // view holder after the scroll.
                    this.recycler.requestFocus();
                }

                owner.focusPending = false;
            }
        }
    }
}
