/*
 * Carries the arguments of one focus attempt so it can run later from the view's queue. Each run
 * counts the retries down by one.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import app.category2.CategoryFragment;

/**
 * The next try of CategoryFragment.focusAdapterPosition, posted while the item's holder does not
 * exist yet; each try uses one of the retries left.
 */
public final class FocusRetryRunnable implements Runnable {
    public final CategoryFragment fragment;
    public final RecyclerView recycler;
    public final int position;
    public final int retries;

    public FocusRetryRunnable(CategoryFragment fragment, RecyclerView recycler, int position, int retries) {
        this.fragment = fragment;
        this.recycler = recycler;
        this.position = position;
        this.retries = retries;
    }

    @Override
    public final void run() {
        // Each run passes on one fewer retry; what happens when none are left is decided in
        // focusAdapterPosition.
        CategoryFragment.focusAdapterPosition(this.fragment, this.recycler, this.position, this.retries - 1);
    }
}
