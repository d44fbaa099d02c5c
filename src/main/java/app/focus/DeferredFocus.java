/*
 * A Runnable that carries the suppressCount value captured when it was posted. When it runs, it
 * compares that value with the controller's current state.
 */
package app.focus;

import app.actions.PagingController;

/**
 * Posted after a focused child left a paged list (kind 3): once that layout pass is over, and no
 * later detach has superseded it, the list's own focusability is given back unless a paging step
 * still waits for its target.
 */
public final class DeferredFocus implements Runnable {
    public final PagingController controller;
    public final int count;
    public final int kind;

    public DeferredFocus(PagingController controller, int count, int kind) {
        this.controller = controller;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        // All three conditions must hold: the controller is still attached, suppressCount still
        // equals the captured count, and pendingPosition is -1, meaning no paging target waits.
        if (controller.attached && controller.suppressCount == count && controller.pendingPosition == -1) {
            controller.restoreDescendantFocusability();
        }
    }
}
