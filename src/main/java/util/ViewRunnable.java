/*
 * Runnable that asks its view for focus when it runs, but only for kinds 2 and 3; any other kind
 * does nothing.
 */
package util;

import android.view.View;

/**
 * Posted view action picked by kind. Kinds 2 and 3 ask for focus again once the pending layout
 * has run (a view that refused focus before layout, or focus moved after a key dispatch ends).
 * app.view.ViewRunnable and app.ui.ViewRunnable are the same class.
 */
public class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            case 3:
                // The boolean from requestFocus is dropped, so a view that still refuses focus
                // gets no second try.
                view.requestFocus();
                break;
            default:
                break;
        }
    }
}
