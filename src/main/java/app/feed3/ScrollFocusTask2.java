/*
 * Runnable posted to a RecyclerView that moves focus onto the first item for a GridFragment and
 * clears the fragment's wantsFocus flag once focus is placed. Mode 0 tries the first item and,
 * when it has no view holder yet, scrolls there and posts a mode-1 task. Mode 1 focuses that item
 * if present, or the list itself otherwise.
 */
package app.feed3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g2.FeedBinding;

public final class ScrollFocusTask2 implements Runnable {
    public final int mode;
    public final GridFragment owner;
    public final RecyclerView recycler;

    public ScrollFocusTask2(GridFragment owner, RecyclerView recycler, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.recycler = recycler;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                FeedBinding binding = owner.binding;
                // A null binding means the fragment's view is gone by the time the task runs, so
                // nothing happens and wantsFocus stays set.
                if (binding != null) {
                    RecyclerView list = recycler;
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        owner.wantsFocus = false;
                    } else {
                        // First item not laid out yet: scroll to it and retry once.
                        list.scrollToPosition(0);
                        list.post(new ScrollFocusTask2(owner, list, 1));
                    }
                }
                break;
            default:
                FeedBinding binding2 = owner.binding;
                if (binding2 != null) {
                    RecyclerView list = recycler;
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
                    View itemView = holder != null ? holder.itemView : null;
                    if (itemView != null) {
                        itemView.requestFocus();
                    } else {
                        list.requestFocus();
                    }

                    // Mode 1 clears wantsFocus whichever view took focus, so the chain ends after
                    // this second attempt.
                    owner.wantsFocus = false;
                }
        }
    }
}
