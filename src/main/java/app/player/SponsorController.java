/*
 * Static helpers of the segment submit panel: a duration lookup, a cursor move, and a redraw
 * through SponsorSubmitHelper. The cursor move clamps the time into the video, stores it in
 * activity.sponsorStore and may seek the player.
 */
package app.player;

import java.util.Arrays;
import java.util.List;

import app.ijkplayer.PlayerController;
import blbl.cat3399.feature.player.PlayerActivity;

/** The segment submit panel's cursor, categories and submit button, for the panel's callbacks. */
public final class SponsorController {
    /** The categories offered for a submit, in the order of the panel's items. */
    public static final List<SponsorCategory> CATEGORIES = Arrays.asList(
            new SponsorCategory("sponsor"),
            new SponsorCategory("intro"),
            new SponsorCategory("outro"),
            new SponsorCategory("interaction"),
            new SponsorCategory("selfpromo"),
            new SponsorCategory("preview"),
            new SponsorCategory("filler"),
            new SponsorCategory("music_offtopic"));

    private SponsorController() {
    }

    /** The playing video's duration in ms: the player's, else the play URL's; 0 when neither is known. */
    public static long getDuration(PlayerActivity activity) {
        PlayerController player = activity.player;
        long duration = player != null ? player.getDuration() : 0L;
        Long reported = activity.getCurrentDurationMs();
        // A positive player duration wins; otherwise the reported one is used when known. With
        // player 0 and reported 90000 the result is 90000; with player -1 and nothing reported it
        // is max(-1, 0) = 0.
        return Math.max(duration > 0L || reported == null ? duration : reported, 0L);
    }

    /**
     * Moves the panel's cursor to positionMs (kept within the video); with seek the player goes
     * there too. True when the cursor moved, or always with force.
     */
    public static boolean handleSponsor(PlayerActivity activity, long positionMs, boolean seek, boolean force) {
        long duration = getDuration(activity);
        // An unknown duration (0) leaves only the lower bound. With duration 60000, a request of
        // 75000 gives 60000 and -500 gives 0; with duration 0, 75000 stays 75000.
        long position = Math.max(0L, duration > 0L ? Math.min(positionMs, duration) : positionMs);
        SponsorSubmitPanelState state = activity.sponsorStore;
        // The comparison is made before the store so that moved reflects a real change; a seek
        // still happens when the cursor stays put.
        boolean moved = state.pendingTimeMs != position;
        state.pendingTimeMs = position;
        if (seek && activity.player != null) {
            activity.player.seekTo(position);
        }
        return moved || force;
    }

    /** Shows the panel's state again; focus moves the focus onto it. */
    public static void updateSponsorButton(PlayerActivity activity, boolean focus) {
        SponsorSubmitHelper.INSTANCE.refreshPanel(activity, focus);
    }
}
