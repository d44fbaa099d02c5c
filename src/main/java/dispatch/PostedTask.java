/*
 * A Runnable that refreshes the uploader page's content when it runs, guarded by the load token
 * captured when it was created.
 */
package dispatch;

import blbl.cat3399.feature.following.UpDetailActivity;

/**
 * Work posted to a view of the uploader page, chosen by kind. Kind 5 shows the section the tabs
 * switched to, unless a newer switch (loadToken) came after it.
 */
public final class PostedTask implements Runnable {
    public final UpDetailActivity activity;
    public final int token;
    public final int kind;

    public PostedTask(UpDetailActivity activity, int token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Compared when the task runs, not when it is posted: e.g. created with token 3, if
        // loadToken is 4 by then, nothing happens.
        if (token == activity.loadToken) {
            activity.refreshContent();
        }
    }
}
