/*
 * Runs a two-step scroll-and-focus on a category list. Kind 0 scrolls the RecyclerView to the
 * position, then posts a new instance with kind 1, so focusing runs on a later turn of the message
 * loop, after the scroll request. Kind 1 hands the position to
 * CategoryFragment.focusAdapterPosition with 3. Both steps do nothing once the fragment's binding
 * is null, so a view torn down in between is skipped.
 */
package app.category2;

import androidx.recyclerview.widget.RecyclerView;

public final class DeferredScrollRunnable implements Runnable {
    public final int kind;
    public final CategoryFragment fragment;
    public final RecyclerView recycler;
    public final int position;

    public DeferredScrollRunnable(CategoryFragment categoryFragment, RecyclerView recyclerView, int position, int kind) {
        this.kind = kind;
        this.fragment = categoryFragment;
        this.recycler = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Scroll first, then try to focus the item once the layout has caught up.
                CategoryFragment categoryFragment = this.fragment;
                if (categoryFragment.binding != null) {
                    RecyclerView recyclerView = this.recycler;
                    int position = this.position;
                    recyclerView.scrollToPosition(position);
                    recyclerView.post(new DeferredScrollRunnable(categoryFragment, recyclerView, position, 1));
                }
                return;
            }
            // Any kind other than 0 is treated as the follow-up focus step.
            default: {
                CategoryFragment categoryFragment = this.fragment;
                if (categoryFragment.binding != null) {
                    int position = this.position;
                    CategoryFragment.focusAdapterPosition(categoryFragment, this.recycler, position, 3);
                }
                return;
            }
        }
    }
}
