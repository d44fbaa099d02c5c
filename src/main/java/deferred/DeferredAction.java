/*
 * A Runnable that carries an activity and a kind code and, when run, does the work that kind
 * selects on that activity.
 */
package deferred;

import app.actions.BaseActivity;

/**
 * Posted action picked by kind. Kind 11 is posted by BaseActivity.onResume when the UI scale
 * changed while the activity was away: it sets the theme again and rebuilds the views.
 */
public final class DeferredAction implements Runnable {
    public final BaseActivity activity;
    public final int kind;

    public DeferredAction(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                activity.reapplyThemeAndRefresh();
                break;
            // Any kind other than 11 does nothing when run.
            default:
                break;
        }
    }
}
