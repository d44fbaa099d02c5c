/*
 * One listener class serves three kinds of owner, and the kind fixed at construction picks the
 * cast and call that run on every layout change. The owner must match its kind, or the cast throws
 * ClassCastException on the first layout.
 */
package app.layout;

import android.view.View;

import app.actions.ViewCallback;
import app.category2.PlayerFragment;
import app.category2.SearchViewModel;

/**
 * Layout change listener whose owner is picked by kind. Kind 1: every relayout of the list asks
 * the owning ViewCallback for a refresh. Kinds 2 and 3: a grid page re-fits its column count to the
 * new width.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object owner;
    public final int kind;

    public LayoutChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bounds are ignored, so every layout pass calls through, even when the size did not
        // change.
        switch (this.kind) {
            case 1:
                ((ViewCallback) this.owner).scheduleRefresh();
                return;
            case 2:
                ((PlayerFragment) this.owner).updateSpanCount(false);
                return;
            case 3:
                ((SearchViewModel) this.owner).updateColumnCount(false);
                return;
            default:
                // An unknown kind fails only when a layout happens, not when the listener is
                // built.
                throw new IllegalStateException("LayoutChangeListener kind " + this.kind);
        }
    }
}
