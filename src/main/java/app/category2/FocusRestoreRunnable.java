/*
 * Carries one posted retry of restoreFocus together with the binding that was current when it was
 * posted, so the retry can tell whether its view still exists.
 */
package app.category2;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FooterBinding;

/**
 * The next try of PlayerFragment.restoreFocus, posted while the item's holder does not take focus
 * yet; it does nothing once the view it was posted for is gone, and each try uses one attempt.
 */
public final class FocusRestoreRunnable implements Runnable {
    public final PlayerFragment fragment;
    public final FooterBinding binding;
    public final RecyclerView recycler;
    public final int position;
    public final int attemptsLeft;

    public FocusRestoreRunnable(PlayerFragment fragment, FooterBinding binding, RecyclerView recycler, int position, int attemptsLeft) {
        this.fragment = fragment;
        this.binding = binding;
        this.recycler = recycler;
        this.position = position;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public final void run() {
        // Reference check: a recreated view has a new binding object, so a stale retry does
        // nothing.
        if (this.fragment.binding == this.binding) {
            // Example: a runnable built with 3 passes 2 to the next try.
            PlayerFragment.restoreFocus(this.fragment, this.recycler, this.position, this.attemptsLeft - 1);
        }
    }
}
