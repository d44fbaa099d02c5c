/*
 * A Runnable that moves focus to the first item of a RecyclerView. Each run first reads the
 * activity's current focus and does nothing unless nothing is focused or shouldRefocus accepts the
 * focused view. If the item at adapter position 0 has a bound view holder, its item view gets
 * focus. Otherwise the list is scrolled to position 0 and a second FirstItemFocuser with a retry
 * kind is posted. The retry focuses the item if it is bound by then, or else the RecyclerView
 * itself.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.ui.MainActivity;



public final class FirstItemFocuser implements Runnable {
    /**
     * Selects the branch in run. Kinds 0 and 1 are first attempts; 2, and any other value, are the
     * retries they post.
     */
    public final int kind;
    public final MainActivity activity;
    public final RecyclerView recycler;

    public FirstItemFocuser(MainActivity activity, RecyclerView recyclerView, int i) {
        this.kind = i;
        this.activity = activity;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recycler;
        // view starts as the RecyclerView itself and is replaced by the first item's view when one
        // is bound, so the final requestFocus falls back to the list.
        View view = recyclerView;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View focused = mainActivity.getCurrentFocus();
                // Acts only when nothing has focus or shouldRefocus accepts the current focus, so
                // a focus the user placed elsewhere is left alone.
                if (focused==null || mainActivity.shouldRefocus(focused)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder!=null) {
                        view = holder.itemView;
                    } else {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // A missing adapter or a non-empty one means item 0 may exist but is not
                        // laid out yet, so the list scrolls to it and retries on a later UI-thread
                        // turn. An adapter with zero items skips this and focuses the list itself.
                        if (adapter == null || adapter.getItemCount() != 0) {
                            recyclerView.scrollToPosition(0);
                            view.post(new FirstItemFocuser(mainActivity,recyclerView,2));
                            return;
                        }
                    }
                    view.requestFocus();
                    return;
                }
                return;
            }
            // Unlike kind 0, this never focuses the list directly: when item 0 is unbound it
            // always scrolls and posts kind 3, which the default branch handles.
            case 1: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View focused = mainActivity.getCurrentFocus();
                if(focused==null||mainActivity.shouldRefocus(focused)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if(holder!=null) {
                        holder.itemView.requestFocus();
                    } else {
                        recyclerView.scrollToPosition(0);
                        view.post(new FirstItemFocuser(mainActivity,recyclerView,3));
                    }
                }
                return;
            }
            // Retry posted by kind 0. If item 0 is still not bound it focuses the RecyclerView
            // instead of scrolling again, so the retries never loop.
            case 2: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View focused = mainActivity.getCurrentFocus();
                if(focused==null||mainActivity.shouldRefocus(focused)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder!=null) {
                        View itemView = holder.itemView;
                        if(itemView!=null) {
                            itemView.requestFocus();
                            return;
                        }
                    }
                    view.requestFocus();
                    return;
                }
                return;
            }
            // Retry posted by kind 1 with value 3, and the branch for any other value; it runs the
            // same steps as kind 2.
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                View focused = mainActivity.getCurrentFocus();
                if(focused==null||mainActivity.shouldRefocus(focused)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if(holder != null) {
                        View itemView = holder.itemView;
                        if(itemView!=null) {
                            itemView.requestFocus();
                            return;
                        }
                    }
                    view.requestFocus();
                    return;
                }
                return;
            }
        }
    }
}
