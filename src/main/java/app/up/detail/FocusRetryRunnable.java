/*
 * Moves focus to one item of a horizontal video row, retrying over later frames until that item
 * can take focus. Each run first asks the visibility callback and stops at once if it returns
 * false.
 */
package app.up.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.CallbackAction;
import app.actions.DeferredAction;
import kotlin.jvm.functions.Function0;

public final class FocusRetryRunnable implements Runnable {
    public final Function0 retryAction;
    public final int attempt;
    public final RecyclerView recycler;
    public final Function0 visibilityCheck;
    public final int position;
    public final VideoRowViewHolder owner;

    public FocusRetryRunnable(CallbackAction callback, RecyclerView recyclerView, int i, int i2, CallbackAction callback2, VideoRowViewHolder videoRowViewHolder) {
        visibilityCheck = callback;
        recycler = recyclerView;
        position = i;
        attempt = i2;
        retryAction = callback2;
        owner = videoRowViewHolder;
    }

    @Override
    public final void run() {
        View view;
        if (!((Boolean) visibilityCheck.invoke()).booleanValue()) {
            return;
        }
        RecyclerView recyclerView = recycler;
        int i = position;
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
        // A retry follows any of three failures: no view holder is bound at the position yet, it
        // has no item view, or requestFocus refuses.
        if (viewHolder == null || (view = viewHolder.itemView) == null || !view.requestFocus()) {
            int i2 = attempt;
            // Retrying ends once the attempt count reaches 30. Below that, the row scrolls so the
            // position gets a view, and a DeferredAction with the retry callback, owner, position
            // and attempt is posted 16 ms later, about one frame at 60 Hz.
            if (i2 < 30) {
                recyclerView.scrollToPosition(i);
                recyclerView.postDelayed(new DeferredAction((CallbackAction) retryAction, owner, i, i2), 16L);
            }
        }
    }
}
