/*
 * Focuses the card at a given adapter position in the video detail page's related-video recycler
 * when the runnable is posted and run. It does this through ViewExtensions.focusItemWithRetry.
 */
package app.scroll;

import blbl.cat3399.feature.video.VideoDetailActivity;

import app.actions.ViewExtensions;
import kotlin.Unit;

/**
 * A posted scroll of the video detail page, chosen by kind. Kind 5 moves the related-video grid to
 * position and focuses the card there.
 */
public final class ScrollRunnable implements Runnable {
    public final VideoDetailActivity activity;
    public final int position;
    public final int kind;

    public ScrollRunnable(VideoDetailActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The condition passed here always returns TRUE, and the completion callback does nothing
        // beyond returning Unit.
        ViewExtensions.focusItemWithRetry(activity.binding.recycler, position, false, () -> Boolean.TRUE, () -> Unit.INSTANCE);
    }
}
