/*
 * run builds a fresh PlayerUiTask from activity and view with the fixed argument 1 and invokes it
 * at once, so no state carries over between runs.
 */
package app.ui;

import android.view.View;

import app.player.PlayerUiTask;

import blbl.cat3399.feature.player.PlayerActivity;

/** A posted step of the player's segment submit panel; kind 21 focuses view (the upload button when null) while the panel is open. */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final PlayerActivity activity;

    public UiRunnable(int kind, View view, PlayerActivity activity) {
        this.kind = kind;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        new PlayerUiTask(activity, view, 1).invoke();
    }
}
