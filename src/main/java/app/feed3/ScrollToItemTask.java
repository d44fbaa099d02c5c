/*
 * A two-step scroll-then-focus that runs on the list's message queue. Each step first checks
 * fragment.binding and does nothing once it is null, so a queued step after that point has no
 * effect.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable posted by VideoGridFragment to bring one folder card into view and focus it: kind 0
 * scrolls to the position and posts kind 1, which focuses the card once it is laid out (the list
 * itself when it is not) and ends the fragment's pending focus request.
 */
public final class ScrollToItemTask implements Runnable {
    public final VideoGridFragment fragment;
    public final RecyclerView recyclerView;
    public final int position;
    public final int kind;

    public ScrollToItemTask(VideoGridFragment fragment, RecyclerView recyclerView, int position, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        if (kind == 0) {
            recyclerView.scrollToPosition(position);
            // Focus waits for a second post because scrollToPosition only asks for a layout. The
            // card's view holder exists only after that layout pass has run.
            recyclerView.post(new ScrollToItemTask(fragment, recyclerView, position, 1));
            return;
        }
        // findViewHolderForAdapterPosition is null while the position is not laid out. In that
        // case the list itself takes focus instead.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // When neither request succeeds, wantsFocus stays true, so the fragment's pending focus
        // request remains open.
        if (holder != null ? holder.itemView.requestFocus() : recyclerView.requestFocus()) {
            fragment.wantsFocus = false;
        }
    }
}
