/*
 * A tap on a sort tab sets its mode through setMode directly, while focus on the tab goes through
 * selectModeIfAllowed in ShowRunnable.
 */
package app.comments;

import android.view.View;

/** Click on a sort tab of the comments panel: kind 0 (sortHot) picks mode 1, kind 1 (sortNew) mode 0. */
public final class DownloadState implements View.OnClickListener {
    public final SearchScreen screen;
    public final int kind;

    public DownloadState(SearchScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        screen.setMode(kind == 0 ? 1 : 0);
    }
}
