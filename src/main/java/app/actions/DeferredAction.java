/*
 * Runnable that retries a focus attempt later, choosing one of three follow-ups by the constructor
 * used: a PagingController retry, a VideoRowViewHolder focus gated by a predicate, or a
 * CategoryFragment adapter-position focus. Each constructor fixes the kind, and run reads target
 * and owner as the types that kind implies. The count it passes on to the next attempt is shifted
 * by one.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import app.category2.CategoryFragment;
import app.up.detail.VideoRowViewHolder;

import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Runnable {
    /**
     * Set to 0 by the PagingController constructor, 1 by the CallbackAction one and 2 by the
     * CategoryFragment one.
     */
    public final int kind;
    public final Object target;
    public final Object owner;
    public final int position;
    /**
     * Passed on shifted by one: kinds 0 and 2 pass count - 1 and kind 1 passes count + 1, so a
     * count of 3 becomes 2 or 4.
     */
    public final int count;

    public DeferredAction(CallbackAction callbackAction, VideoRowViewHolder videoRowViewHolder, int i, int i2) {
        this.kind = 1;
        this.target = callbackAction;
        this.owner = videoRowViewHolder;
        this.position = i;
        this.count = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.position;
        int i2 = this.count;
        switch (this.kind) {
            case 0:
                PagingController pagingController = (PagingController) this.owner;
                // Skips the retry once focus is no longer inside the controller's list.
                if (pagingController.isFocusInside()) {
                    pagingController.focusWithRetry(i, i2 - 1, (Function0) this.target);
                    return;
                }
                return;
            case 1:
                // The predicate's result is cast to Boolean, so the CallbackAction must be of a
                // kind that returns one; a false result drops the attempt.
                if ((Boolean) ((Function0) this.target).invoke()) {
                    ((VideoRowViewHolder) this.owner).focusPosition(i, i2 + 1);
                    return;
                }
                return;
            default:
                CategoryFragment categoryFragment = (CategoryFragment) this.owner;
                // Runs only while the fragment is added, still holds a binding and is resumed, so
                // a post that arrives after the view is torn down does nothing.
                if (categoryFragment.isAdded() && categoryFragment.binding != null && categoryFragment.isResumed()) {
                    CategoryFragment.focusAdapterPosition(categoryFragment, (RecyclerView) this.target, i, i2 - 1);
                    return;
                }
                return;
        }
    }

    public DeferredAction(PagingController pagingController, int i, int i2, Function0 callback) {
        this.kind = 0;
        this.owner = pagingController;
        this.position = i;
        this.count = i2;
        this.target = callback;
    }

    public DeferredAction(CategoryFragment categoryFragment, RecyclerView recyclerView, int i, int i2) {
        this.kind = 2;
        this.target = recyclerView;
        this.owner = categoryFragment;
        this.position = i;
        this.count = i2;
    }
}
