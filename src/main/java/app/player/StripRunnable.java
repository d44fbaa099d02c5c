/*
 * Runs one of three posted steps on the thumbnail strip, chosen by mode. Any mode other than 0 or
 * 1 clears pendingScroll.
 */
package app.player;

import blbl.cat3399.feature.player.SponsorSubmitThumbnailStripView;

/**
 * Posted work of SponsorSubmitThumbnailStripView: mode 0 centres the selection again after a
 * resize, mode 1 retries centring once the strip has been laid out, mode 2 ends the programmatic
 * scroll so that scrolling selects again.
 */
public final class StripRunnable implements Runnable {
    public final SponsorSubmitThumbnailStripView view;
    public final int mode;

    public StripRunnable(SponsorSubmitThumbnailStripView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                view.scrollToSelected();
                break;
            case 1:
                view.updateItemWidth();
                // The item width is recomputed either way, but the scroll runs only once the view
                // has a non-zero width.
                if (view.getWidth() > 0) {
                    view.scrollToSelected();
                }
                break;
            default:
                view.pendingScroll = false;
                break;
        }
    }
}
