/*
 * Moves focus to the first row of MyLikeFragment's RecyclerView once that row has a view holder,
 * then clears the fragment's pendingFocusFirstItem flag. Kind 0 makes the first attempt; if row 0
 * is not laid out yet, it scrolls there and posts a kind 1 task. Kind 1 makes the final attempt
 * and falls back to focusing the RecyclerView itself. At most one retry is queued per first
 * attempt.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusFirstItemTask implements Runnable {
    public final int kind;
    public final MyLikeFragment fragment;
    public final RecyclerView recyclerView;

    public FocusFirstItemTask(MyLikeFragment myLikeFragment, RecyclerView recyclerView, int i) {
        this.kind = i;
        this.fragment = myLikeFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyLikeFragment myLikeFragment = this.fragment;
                // A null binding means the view is gone; nothing is focused and
                // pendingFocusFirstItem keeps its value.
                if (myLikeFragment.binding != null) {
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        myLikeFragment.pendingFocusFirstItem = false;
                    } else {
                        // First item is not laid out yet: scroll to it and try once more.
                        recyclerView.scrollToPosition(0);
                        // Posting lets the scroll take effect before the second lookup runs.
                        recyclerView.post(new FocusFirstItemTask(myLikeFragment, recyclerView, 1));
                    }
                }
                return;
            }
            default: {
                MyLikeFragment myLikeFragment = this.fragment;
                if (myLikeFragment.binding != null) {
                    RecyclerView recyclerView = this.recyclerView;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    View itemView;
                    if (holder != null && (itemView = holder.itemView) != null) {
                        itemView.requestFocus();
                    } else {
                        recyclerView.requestFocus();
                    }
                    // Cleared whichever view got focus, so the flag never stays set after the
                    // retry while the binding exists.
                    myLikeFragment.pendingFocusFirstItem = false;
                }
                return;
            }
        }
    }
}
