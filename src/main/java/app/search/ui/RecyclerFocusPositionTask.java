/*
 * A posted runnable that moves focus to the row at a given adapter position, and does nothing
 * while the controller is updating text. Modes 0 to 3 make one attempt and give up silently if the
 * row is not laid out. Mode 4 also records the position in the state when focus is taken. If focus
 * is not taken, it scrolls there and reposts itself as mode 5, which tries once more without
 * scrolling. So a chain ends after at most two attempts.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerFocusPositionTask implements Runnable {
    /**
     * Modes 0 to 3 behave identically. Mode 4 is the scrolling first attempt, and any other value
     * (5 when it reposts itself) is the final attempt.
     */
    public final int mode;
    public final SearchViewController owner;
    public final RecyclerView recyclerView;
    public final int position;

    public RecyclerFocusPositionTask(SearchViewController searchViewController, RecyclerView recyclerView, int position, int mode) {
        this.mode = mode;
        this.owner = searchViewController;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // updatingText is checked when the task runs, so a text update that starts after
                // posting still cancels the focus move.
                if (!this.owner.updatingText) {
                    int position = this.position;
                    RecyclerView recyclerView = this.recyclerView;
                    // findViewHolderForAdapterPosition returns null when that position is not
                    // currently laid out, for example when it is off-screen. Modes 0 to 3 then do
                    // nothing.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
            }
            case 1: {
                if (!this.owner.updatingText) {
                    int position = this.position;
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
            }
            case 2: {
                if (!this.owner.updatingText) {
                    int position = this.position;
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
            }
            case 3: {
                if (!this.owner.updatingText) {
                    int position = this.position;
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
            }
            case 4: {
                if (!this.owner.updatingText) {
                    int position = this.position;
                    boolean changed;
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        // State is written only when requestFocus returns true. A row that exists
                        // but refuses focus takes the same scroll-and-retry path as a missing row.
                        if (view != null && (changed = view.requestFocus())) {
                            // Both state writes happen only after focus succeeds, so the stored
                            // position names a row that actually took focus.
                            owner.state.setPageToken(owner.state.typeIndex, position);
                            owner.state.selectedSeason = null;
                            return;
                        }
                    }
                    // Not laid out yet: scroll there and retry once
                    recyclerView.scrollToPosition(position);
                    // Posting lets the scroll be laid out before the retry. Using mode 5 keeps the
                    // retry from scheduling a third attempt.
                    recyclerView.post(new RecyclerFocusPositionTask(owner, recyclerView, position, 5));
                }
                return;
            }
            default: {
                if (!this.owner.updatingText) {
                    int position = this.position;
                    boolean changed;
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder != null) {
                        View view = viewHolder.itemView;
                        // Same success handling as mode 4, but failure here is final: no scroll
                        // and no further post.
                        if (view != null && (changed = view.requestFocus())) {
                            owner.state.setPageToken(owner.state.typeIndex, position);
                            owner.state.selectedSeason = null;
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
