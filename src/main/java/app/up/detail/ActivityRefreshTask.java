/*
 * Runnable that refreshes an up-detail activity unless the activity is finishing or destroyed.
 * This check matters when the task runs later from a queue, after the screen has gone.
 */
package app.up.detail;

import blbl.cat3399.feature.following.UpDetailActivity;

public final class ActivityRefreshTask implements Runnable {
    public final int mode;
    public final UpDetailActivity activity;

    public ActivityRefreshTask(UpDetailActivity upDetailActivity, int i) {
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override
    public final void run() {
        // Both modes behave the same way; the mode value does not change the outcome.
        switch (this.mode) {
            case 0:
                UpDetailActivity upDetailActivity = this.activity;
                if (upDetailActivity.isFinishing() || upDetailActivity.isDestroyed()) {
                    return;
                }
                UpDetailActivity.refresh(upDetailActivity);
                return;
            default:
                UpDetailActivity upDetailActivity2 = this.activity;
                if (upDetailActivity2.isFinishing() || upDetailActivity2.isDestroyed()) {
                    return;
                }
                UpDetailActivity.refresh(upDetailActivity2);
                return;
        }
    }
}
