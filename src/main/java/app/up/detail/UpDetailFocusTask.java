/*
 * Moves focus to the first item of a nested list, retrying across layout passes by posting itself
 * again with another mode. The default mode starts the chain on the outer list: it looks for an
 * inner list with id recycler inside the outer list's first item and focuses that inner list's
 * first item directly when it is already laid out. Otherwise it scrolls the missing list to
 * position 0 and posts mode 1 (on the outer list) or mode 0 (on the inner list), so the retry runs
 * after RecyclerView has laid out the new position. Mode 1 repeats the inner lookup and hands off
 * to mode 2, while modes 0 and 2 focus the first item or fall back to the list itself. Every mode
 * does nothing once the activity is finishing or destroyed.
 */
package app.up.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.R;
import blbl.cat3399.feature.following.UpDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpDetailFocusTask implements Runnable {
    public final int mode;
    public final UpDetailActivity activity;
    public final RecyclerView recycler;

    public UpDetailFocusTask(UpDetailActivity upDetailActivity, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
        this.recycler = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Filled only by mode 1 and the default mode, from the outer list's first item.
        RecyclerView inner = null;
        RecyclerView recyclerView = this.recycler;
        UpDetailActivity upDetailActivity = this.activity;
        switch (this.mode) {
            case 0: {
                // static read of the activity; the value is not used
                int i = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(upDetailActivity, "this$0");
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed()) {
                    // A null holder means position 0 is not laid out yet, so the list itself takes
                    // focus instead.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                            return;
                        }
                    }
                    recyclerView.requestFocus();
                }
                return;
            }
            case 1: {
                int i2 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(upDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(recyclerView, "$recycler");
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed()) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            inner = (RecyclerView) view.findViewById(R.id.recycler);
                        }
                    }
                    // If the first item still holds no inner list, the chain stops here without
                    // moving focus.
                    if (inner != null) {
                        inner.scrollToPosition(0);
                        // Posting waits for the scroll to take effect before mode 2 looks for the
                        // inner first item.
                        inner.post(new UpDetailFocusTask(upDetailActivity, inner, 2));
                    }
                }
                return;
            }
            case 2: {
                int i3 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(upDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(recyclerView, "$inner");
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed()) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                            return;
                        }
                    }
                    recyclerView.requestFocus();
                }
                return;
            }
            default: {
                int i4 = UpDetailActivity.classInit;
                Intrinsics.checkNotNullParameter(upDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(recyclerView, "$recycler");
                if (!upDetailActivity.isFinishing() && !upDetailActivity.isDestroyed()) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            inner = (RecyclerView) view.findViewById(R.id.recycler);
                        }
                    }
                    if (inner != null) {
                        RecyclerView.ViewHolder innerHolder = inner.findViewHolderForAdapterPosition(0);
                        if (innerHolder != null) {
                            innerHolder.itemView.requestFocus();
                        } else {
                            inner.scrollToPosition(0);
                            // The inner list exists but its first item is not bound; retry after
                            // scrolling, ending in the plain focus of mode 0.
                            inner.post(new UpDetailFocusTask(upDetailActivity, inner, 0));
                        }
                    } else {
                        recyclerView.scrollToPosition(0);
                        // No inner list yet: bring the outer first item into view and retry the
                        // lookup in mode 1.
                        recyclerView.post(new UpDetailFocusTask(upDetailActivity, recyclerView, 1));
                    }
                }
                return;
            }
        }
    }
}
