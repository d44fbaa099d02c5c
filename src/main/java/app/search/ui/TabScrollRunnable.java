/*
 * Runs after a tab switch to settle focus in the tab strip, and does nothing while text is being
 * updated. When results are visible, it marks the state empty, clears the error flag, and hands
 * off to handleBack if fragment.x() is true. It focuses the tab view at the stored position only
 * when results are hidden or handleBack returns false. Both modes run identical steps.
 */
package app.search.ui;

import android.view.View;
import android.view.ViewGroup;

public final class TabScrollRunnable implements Runnable {
    public final int mode;
    public final SearchViewController owner;
    public final ViewGroup group;
    public final int position;

    public TabScrollRunnable(SearchViewController searchViewController, ViewGroup viewGroup, int position, int mode) {
        this.mode = mode;
        this.owner = searchViewController;
        this.group = viewGroup;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // handled starts as true, so when results are visible but fragment.x() is false,
                // the tab view is not focused.
                boolean handled = true;
                if (!this.owner.updatingText) {
                    if (!owner.isResultsVisible()) {
                        handled = false;
                    } else {
                        // These flags are set before handleBack runs, so handleBack sees the
                        // empty, error-free state.
                        owner.state.isEmpty = true;
                        owner.state.isError = false;
                        if (owner.fragment.x()) {
                            handled = owner.handleBack();
                        }
                    }
                    if (!handled) {
                        int position = this.position;
                        ViewGroup viewGroup = this.group;
                        // ViewGroup.getChildAt returns null for an out-of-range index. That case
                        // is skipped instead of throwing.
                        View tabNameView = viewGroup.getChildAt(position);
                        if (tabNameView != null) {
                            tabNameView.requestFocus();
                        }
                    }
                }

                break;
            }
            default: {
                boolean handled = true;
                if (!this.owner.updatingText) {
                    if (!owner.isResultsVisible()) {
                        handled = false;
                    } else {
                        owner.state.isEmpty = true;
                        owner.state.isError = false;
                        if (owner.fragment.x()) {
                            handled = owner.handleBack();
                        }
                    }
                    if (!handled) {
                        int position = this.position;
                        ViewGroup viewGroup = this.group;
                        View tabNameView = viewGroup.getChildAt(position);
                        if (tabNameView != null) {
                            tabNameView.requestFocus();
                        }
                    }
                }

                break;
            }
        }
    }
}
