/*
 * Scroller for programmatic list scrolls. kind is fixed at construction, and only kind 0 changes
 * LinearSmoothScroller's snapping.
 */
package app.actions;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller whose snapping is picked by kind. Kind 0, used by ViewExtensions.scrollToTop,
 * lines the target item up with the start of the list.
 */
public final class SavedViewState extends LinearSmoothScroller {
    public final int kind;

    public SavedViewState(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Other kinds keep the base class's choice, on both axes.
        return this.kind == 0 ? SNAP_TO_START : super.getVerticalSnapPreference();
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return this.kind == 0 ? SNAP_TO_START : super.getHorizontalSnapPreference();
    }
}
