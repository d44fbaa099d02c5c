/*
 * Focuses the first row of a RecyclerView through a short posted chain. Mode 0 tries directly,
 * mode 1 scrolls to the top and posts mode 2, and mode 2 makes a last attempt. Each step is
 * skipped while the controller is updating text, and a skipped step also ends the chain.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerFocusTask implements Runnable {
    public final int mode;
    public final SearchViewController owner;
    public final RecyclerView recyclerView;

    public RecyclerFocusTask(SearchViewController searchViewController, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.owner = searchViewController;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (!this.owner.updatingText) {
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                            return;
                        }
                    }
                    // Rather than scrolling at once, mode 1 is posted, so the scroll happens on a
                    // later pass of the message queue.
                    this.recyclerView.post(new RecyclerFocusTask(this.owner, this.recyclerView, 1));
                }
                return;
            }
            case 1: {
                if (!this.owner.updatingText) {
                    // scrollToPosition only requests the scroll; the row exists only after the
                    // next layout, which is why the final check is posted again.
                    this.recyclerView.scrollToPosition(0);
                    this.recyclerView.post(new RecyclerFocusTask(this.owner, this.recyclerView, 2));
                }
                return;
            }
            default: {
                // Final attempt: if row 0 is still missing, nothing more happens.
                if (!this.owner.updatingText) {
                    int role = 0;
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(role);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
            }
        }
    }
}
