/*
 * Routes all five adapter change events into changed, which dispatches on kind, so every kind of
 * change is handled the same way.
 */
package app.observer;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewCallback;

/**
 * Adapter data observer whose owner is picked by kind. Kind 1: any change to the adapter's items
 * asks the owning ViewCallback for a refresh.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final Object owner;
    public final int kind;

    /**
     * owner must be a ViewCallback when kind is 1, or the cast in changed throws
     * ClassCastException.
     */
    public AdapterObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private void changed() {
        switch (this.kind) {
            // Positions and counts are ignored: inserting 3 items at 0 and a full data change each
            // make one scheduleRefresh call.
            case 1:
                ((ViewCallback) this.owner).scheduleRefresh();
                return;
            default:
                // An unknown kind fails at the first change notice, not when the observer is
                // built.
                throw new IllegalStateException("AdapterObserver kind " + this.kind);
        }
    }

    @Override
    public void onChanged() {
        changed();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        changed();
    }
}
