/*
 * Gives each item view of a video row the row-navigation key listener while it is attached to the
 * window. The listener is removed on detach, so a detached or recycled view does not keep the
 * row's navigation state.
 */
package app.up.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RowAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerView recyclerView;
    public final VideoRowViewHolder holder;

    public RowAttachListener(RecyclerView recyclerView, VideoRowViewHolder videoRowViewHolder) {
        this.recyclerView = recyclerView;
        this.holder = videoRowViewHolder;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Mode 0 selects row navigation; the listener receives the row's recycler, the item and
        // its owning holder.
        view.setOnKeyListener(new KeyNavListener(recyclerView, view, holder, 0));
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnKeyListener(null);
    }
}
