/*
 * Turns taps on the player surface into seeks and control toggles through a
 * PlayerGestureController. Both tap handlers do nothing more while a gesture or speed boost is
 * active or a gesture mode is set. A double tap in the outer 40% on either side seeks in that
 * direction and opens a 1200 ms window in which single taps on the same side seek again. Other
 * single taps toggle fast forward, hide the controls or show them.
 */
package app.player;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import session.PlayerPlaySession;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerGestureController state;

    public PlayerGestureListener(PlayerGestureController state) {
        this.state = state;
    }

    /**
     * Returns true in every case, so the event is consumed whether or not it seeks.
     */
    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerGestureController controller = this.state;
        if (controller.gestureActive || controller.speedBoosted) {
            return true;
        }
        PlayerGestureController controller2 = this.state;
        GestureType gestureType = controller2.gestureMode;
        GestureType gestureType2 = GestureType.None;
        if (gestureType != gestureType2) {
            return true;
        }
        PlayerHost host = controller2.host;
        if (host.isPanelVisible()) {
            return true;
        }
        float width = controller2.getSurfaceWidthPx();
        if (width <= 0.0f) {
            return true;
        }
        float startX = e.getX();
        // -1 for the left 40%, 1 for the right 40%, 0 for the middle
        int deltaYes = 0;
        // E.g. on a 1000 px surface, x < 400 seeks back and x > 600 seeks forward; a tap in
        // between only hides the panels.
        float leftMax = width * 0.4f;
        if (startX < leftMax) {
            deltaYes = -1;
        } else {
            if (startX > width * 0.6f) {
                deltaYes = 1;
            }
        }
        if (deltaYes == 0) {
            host.hidePanels();
            return true;
        }
        PlayerPlaySession session = host.getPlaySession();
        if (session == null) {
            return true;
        }
        // A double tap hides visible controls instead of seeking.
        if (host.isControlsVisible()) {
            host.setControlsVisible(false);
            return true;
        }
        PlayerActivity playSession = (PlayerActivity) session.owner;
        PlayerUiHelper.seekByDirection(playSession, deltaYes);
        // Stores the direction and a deadline 1200 ms ahead; onSingleTapConfirmed checks both to
        // chain further seeks.
        playSession.audioIdHint = deltaYes;
        playSession.lastDuration = SystemClock.uptimeMillis() + 1200L;
        return true;
    }

    /**
     * Returning true claims the down event, so GestureDetector goes on to report taps and double
     * taps.
     */
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerGestureController controller = this.state;
        if (controller.gestureActive || controller.speedBoosted) {
            return true;
        }
        PlayerGestureController controller2 = this.state;
        GestureType gestureType = controller2.gestureMode;
        GestureType gestureType2 = GestureType.None;
        if (gestureType != gestureType2) {
            return true;
        }
        PlayerGestureController controller3 = this.state;
        // While active, a tap only toggles fast forward.
        if (controller3.active) {
            controller3.toggleFastForward();
            return true;
        }
        PlayerHost host = controller3.host;
        // With a panel open, the tap is consumed only in fullscreen; otherwise returning false
        // lets it pass on.
        if (host.isPanelVisible()) {
            return host.isFullscreen();
        }
        if (host.isControlsVisible()) {
            host.setControlsVisible(false);
            return true;
        }
        long tapTimeMs = SystemClock.uptimeMillis();
        float width = controller3.getSurfaceWidthPx();
        PlayerPlaySession session = host.getPlaySession();
        // Without a session or a measured width, the tap only shows the controls.
        if (session == null || width <= 0.0f) {
            host.setControlsVisible(true);
            return true;
        }
        PlayerActivity playSession = (PlayerActivity) session.owner;
        // A tap on the same side shortly after a double tap keeps seeking
        if (tapTimeMs <= playSession.lastDuration) {
            float tapX = e.getX();
            // Uses the same 40%/60% split as the double tap; the middle maps to 0, which never
            // counts as a match.
            int tapHint = tapX < width * 0.4f ? -1 : tapX > width * 0.6f ? 1 : 0;
            if (tapHint != 0 && tapHint == playSession.audioIdHint) {
                PlayerUiHelper.seekByDirection(playSession, tapHint);
                // Each chained seek extends the window by another 1200 ms.
                playSession.lastDuration = tapTimeMs + 1200L;
                return true;
            }
        }
        host.setControlsVisible(true);
        return true;
    }
}
