/*
 * Runnables that focus the item at a given adapter position in the activity's main RecyclerView,
 * plus two that settle pending state for that position. Kinds 0 and 4 try to focus the item now;
 * if its view holder is not bound, they scroll to the position and post a retry (1 or 2) that
 * tries once more and then gives up. Kinds 0 and 1 act only while nothing in the window has focus,
 * whereas 4 and 2 act regardless. Kind 3 clears the activity's focusRequestActive flag, and any
 * other kind applies the activity's pending selection, each only when the activity's recorded
 * position still equals position.
 */
package app.mainactivity.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blbl.cat3399.ui.MainActivity;



import g2.MainBinding;

public final class FocusPositionRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * Adapter position used by every branch and passed unchanged to the retries, so a retry
     * targets the same position, which need not hold the same data item if the adapter changed in
     * between.
     */
    public final int position;

    public FocusPositionRunnable(MainActivity mainActivity, int position, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = this.position;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only acts while no view in the window holds focus, so a focus the user already
                // set is not overridden.
                if (mainActivity.getCurrentFocus()==null) {
                    MainBinding adapterBuilder = mainActivity.binding;
                    if(adapterBuilder==null) {
                        // A null binding always ends in an exception here: throw null raises a
                        // NullPointerException if Intrinsics.throwUninitializedPropertyAccessException returns.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.ViewHolder holder = ((RecyclerView)adapterBuilder.recycler).findViewHolderForAdapterPosition(i);
                    if(holder!=null) {
                        holder.itemView.requestFocus();
                    } else {
                        MainBinding adapterBuilder2 = mainActivity.binding;
                        if(adapterBuilder2==null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView)adapterBuilder2.recycler).scrollToPosition(i);
                        MainBinding adapterBuilder3 = mainActivity.binding;
                        if(adapterBuilder3==null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView)adapterBuilder3.recycler).post(new FocusPositionRunnable(mainActivity,i,1));
                    }
                }
                return;
            }
            case 1: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Retry for kind 0. It re-checks that focus is still empty, because something may
                // have gained focus between the two runs. If the holder is still missing it stops
                // without scrolling again.
                if(mainActivity.getCurrentFocus()==null) {
                    MainBinding adapterBuilder = mainActivity.binding;
                    if(adapterBuilder==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.ViewHolder holder = ((RecyclerView)adapterBuilder.recycler).findViewHolderForAdapterPosition(i);
                    if(holder!=null) {
                        View view = holder.itemView;
                        if(view!=null) {
                            view.requestFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Retry for kind 4: no focus check and no further scroll, so the chain ends here
            // whether or not the item is bound.
            case 2: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding adapterBuilder4 = mainActivity.binding;
                if(adapterBuilder4==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.ViewHolder holder = ((RecyclerView)adapterBuilder4.recycler).findViewHolderForAdapterPosition(i);
                if(holder!=null) {
                    View view2 = holder.itemView;
                    if(view2!=null) {
                        view2.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The position check keeps a stale runnable from clearing a flag that belongs to a
                // newer request. For example, with focusRequestPosition 7, a runnable for position
                // 5 does nothing.
                if(mainActivity.focusRequestPosition==i) {
                    mainActivity.focusRequestActive = false;
                    return;
                }
                return;
            }
            // Unconditional variant of kind 0. It focuses the item even when another view already
            // has focus, and posts kind 2 as its retry.
            case 4: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainBinding adapterBuilder5 = mainActivity.binding;
                if(adapterBuilder5==null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.ViewHolder holder = ((RecyclerView)adapterBuilder5.recycler).findViewHolderForAdapterPosition(i);
                if(holder!=null) {
                    holder.itemView.requestFocus();
                    return;
                } else {
                    MainBinding adapterBuilder6 = mainActivity.binding;
                    if(adapterBuilder6==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView)adapterBuilder6.recycler).scrollToPosition(i);
                    MainBinding adapterBuilder7 = mainActivity.binding;
                    if(adapterBuilder7==null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView)adapterBuilder7.recycler).post(new FocusPositionRunnable(mainActivity,i,2));
                }
                return;
            }
            default: {
                int marker = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // applyPendingSelection runs only if a selection is still pending and it targets
                // this position. A selection already applied, or one moved to another position,
                // makes this a no-op.
                if(mainActivity.selectionPending&&mainActivity.pendingSelectionPosition==i) {
                    mainActivity.applyPendingSelection();
                    return;
                }
                return;
            }
        }
    }
}
