/*
 * Adds nothing to util.ViewRunnable; view and kind go straight to super.
 */
package app.ui;

import android.view.View;

/** Another name of util.ViewRunnable. */
public final class ViewRunnable extends util.ViewRunnable {
    public ViewRunnable(View view, int kind) {
        super(view, kind);
    }
}
