/*
 * Moves focus to an item in the following list in up to two steps. Kind 0 focuses the item if its
 * view holder exists; otherwise it scrolls to the item and posts a kind 1 runnable to the
 * RecyclerView. Kind 1 retries once and falls back to focusing the RecyclerView itself. Both steps
 * do nothing once the activity is finishing or destroyed, because a posted runnable can run after
 * the screen has started closing.
 */
package app.up.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import blbl.cat3399.feature.following.FollowingListActivity;

public final class FollowingFocusRunnable implements Runnable {

    public final int kind;
    public final FollowingListActivity activity;
    public final RecyclerView recycler;
    /**
     * The constructor always sets this to 0, so every instance targets the first adapter position.
     */
    public final int position;

    public FollowingFocusRunnable(FollowingListActivity activity, RecyclerView recycler, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.recycler = recycler;
        this.position = 0;
    }

    @Override
    public final void run() {
        int pos = this.position;
        RecyclerView rv = this.recycler;
        FollowingListActivity act = this.activity;
        switch (this.kind) {
            case 0:
                int i = FollowingListActivity.initMarker;
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$recycler");
                // findViewHolderForAdapterPosition returns null for positions that are not laid
                // out, such as items scrolled off screen.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
                    if (vh != null) {
                        vh.itemView.requestFocus();
                    } else {
                        // Scroll the item into view, then retry focusing on the next frame
                        rv.scrollToPosition(pos);
                        rv.post(new FollowingFocusRunnable(act, rv, 1));
                    }
                }
                break;
            default:
                int j = FollowingListActivity.initMarker;
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullParameter(rv, "$recycler");
                // This is the final attempt. If the item still has no view holder after the
                // scroll, the RecyclerView takes focus, so focus stays within the list, and
                // nothing further is posted.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    RecyclerView.ViewHolder vh1 = rv.findViewHolderForAdapterPosition(pos);
                    View itemView = (vh1 != null) ? vh1.itemView : null;
                    if (itemView != null) {
                        itemView.requestFocus();
                    } else {
                        rv.requestFocus();
                    }
                }
                break;
        }
    }
}
