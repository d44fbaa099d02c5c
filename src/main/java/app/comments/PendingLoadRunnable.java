/*
 * A Runnable that asks one of a SearchScreen's PagingControllers to move focus down, chosen by
 * kind: 0 uses imagePager and any other value uses videoPager. It does nothing once isAttached
 * yields false, or after release has set the pager to null. A run that comes after the screen was
 * released therefore has no effect.
 */
package app.comments;

import app.actions.PagingController;

public final class PendingLoadRunnable implements Runnable {
    public final int kind;
    public final SearchScreen screen;

    public PendingLoadRunnable(SearchScreen searchScreen, int i) {
        this.kind = i;
        this.screen = searchScreen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchScreen searchScreen = this.screen;
                // The attached check comes first, so a detached screen never reaches its pager.
                if (((Boolean) searchScreen.isAttached.a()).booleanValue()) {
                    PagingController pagingController = searchScreen.imagePager;
                    if (pagingController != null) {
                        pagingController.moveFocusDown();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                SearchScreen searchScreen2 = this.screen;
                if (((Boolean) searchScreen2.isAttached.a()).booleanValue()) {
                    // Kind 1 and every other kind take the same videoPager path.
                    PagingController pagingController2 = searchScreen2.videoPager;
                    if (pagingController2 != null) {
                        pagingController2.moveFocusDown();
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchScreen searchScreen3 = this.screen;
                if (((Boolean) searchScreen3.isAttached.a()).booleanValue()) {
                    PagingController pagingController3 = searchScreen3.videoPager;
                    if (pagingController3 != null) {
                        pagingController3.moveFocusDown();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
