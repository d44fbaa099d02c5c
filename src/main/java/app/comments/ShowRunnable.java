/*
 * Moving focus onto a sort tab changes the sort as a tap does, but only through
 * SearchScreen.selectModeIfAllowed.
 */
package app.comments;

import android.view.View;

/**
 * Focus on a sort tab of the comments panel: switches to that sort when the setting allows it
 * (kind 0 is sortHot, mode 1; kind 1 is sortNew, mode 0).
 */
public final class ShowRunnable implements View.OnFocusChangeListener {
    public final SearchScreen screen;
    public final int kind;

    public ShowRunnable(SearchScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing.
        if (hasFocus) {
            SearchScreen.selectModeIfAllowed(screen, kind == 0 ? 1 : 0);
        }
    }
}
