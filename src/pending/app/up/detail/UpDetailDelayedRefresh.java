/*
 * Runnable that reloads the activity's content; mode 0 also updates the paging controller
 * afterwards, while other modes only refresh.
 */
package app.up.detail;

import blbl.cat3399.feature.following.UpDetailActivity;

import app.actions.PagingController;

public final class UpDetailDelayedRefresh implements Runnable {
    public final int mode;
    public final UpDetailActivity activity;

    public UpDetailDelayedRefresh(UpDetailActivity upDetailActivity, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // static read of the activity; the value is not used
                int i = UpDetailActivity.classInit;
                // The refresh runs before the controller update, and a null controller simply
                // skips the update.
                this.activity.refreshContent();
                PagingController pagingController = this.activity.pagingController;
                if (pagingController != null) {
                    pagingController.update();
                    return;
                }
                return;
            default:
                int i2 = UpDetailActivity.classInit;
                this.activity.refreshContent();
                return;
        }
    }
}
