/*
 * Focuses a RecyclerView row by adapter position when run, normally after being posted so that the
 * row's view holder may exist. Mode 0 hands the row's view, or null, to
 * PlayerUiHelper.focusIfPresent. The other modes behave alike: they fall back to the first
 * attached child and do nothing when the list has no children.
 */
package app.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerFocusTask implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;
    public final int position;

    /**
     * Takes the position before the mode, while the fields list the mode first.
     */
    public RecyclerFocusTask(RecyclerView recyclerView, int i, int i2) {
        this.mode = i2;
        this.recyclerView = recyclerView;
        this.position = i;
    }

    @Override
    public final void run() {
        View childAt;
        View view;
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                Intrinsics.checkNotNullParameter(recyclerView, "$rv");
                // findViewHolderForAdapterPosition returns null when the row is not currently laid
                // out, and focusIfPresent then receives null.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(this.position);
                PlayerUiHelper.focusIfPresent(holder != null ? holder.itemView : null);
                return;
            case 1:
                RecyclerView recyclerView2 = this.recyclerView;
                Intrinsics.checkNotNullParameter(recyclerView2, "$recycler");
                RecyclerView.ViewHolder holder2 = recyclerView2.findViewHolderForAdapterPosition(this.position);
                if (holder2 == null || (view = holder2.itemView) == null) {
                    // getChildAt(0) is the first attached child, which is not necessarily adapter
                    // position 0.
                    view = recyclerView2.getChildAt(0);
                }
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            default:
                RecyclerView recyclerView3 = this.recyclerView;
                Intrinsics.checkNotNullParameter(recyclerView3, "$recycler");
                RecyclerView.ViewHolder holder3 = recyclerView3.findViewHolderForAdapterPosition(this.position);
                if (holder3 == null || (childAt = holder3.itemView) == null) {
                    childAt = recyclerView3.getChildAt(0);
                }
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
        }
    }
}
