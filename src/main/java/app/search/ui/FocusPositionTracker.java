/*
 * Runs as the focus listener that FocusAttachListener installs on each attached row. When a row
 * gains focus, it finds that row's ViewHolder in the matching RecyclerView and writes the binding
 * adapter position into the controller's shared state. Losing focus changes nothing, so the stored
 * value is the row that most recently gained focus.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


/**
 * Records the adapter position of the focused row: mode 0 stores key positions in
 * state.pageNumber, and any other mode stores suggestion positions in state.pageSize.
 */
public final class FocusPositionTracker implements View.OnFocusChangeListener {
    public final int mode;
    public final SearchViewController owner;

    public FocusPositionTracker(SearchViewController searchViewController, int i) {
        this.mode = i;
        this.owner = searchViewController;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                if (hasFocus) {
                    // findContainingViewHolder returns null when the view is not inside this
                    // RecyclerView. In that case nothing is recorded.
                    RecyclerView.ViewHolder childViewHolder = ((RecyclerView) this.owner.binding.recyclerKeys).findContainingViewHolder(view);
                    if (childViewHolder != null) {
                        int adapterPosition = childViewHolder.getBindingAdapterPosition();
                        Integer boxedPosition = adapterPosition;
                        // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a
                        // row that is not bound or is being removed. Mapping it to null keeps the
                        // previously stored position instead of overwriting it with -1.
                        if (adapterPosition == -1) {
                            boxedPosition = null;
                        }
                        if (boxedPosition != null) {
                            int position = boxedPosition;
                            this.owner.state.pageNumber = position;
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                if (hasFocus) {
                    // Same steps as mode 0, but against the suggestion list. For example, focusing
                    // the third suggestion stores 2.
                    RecyclerView.ViewHolder childViewHolder = ((RecyclerView) this.owner.binding.recyclerSuggest).findContainingViewHolder(view);
                    if (childViewHolder != null) {
                        int adapterPosition = childViewHolder.getBindingAdapterPosition();
                        Integer boxedPosition = adapterPosition;
                        if (adapterPosition == -1) {
                            boxedPosition = null;
                        }
                        if (boxedPosition != null) {
                            int position = boxedPosition;
                            this.owner.state.pageSize = position;
                        }
                    }
                }
                return;
            }
        }
    }
}
