/*
 * Drives the player-surface gestures from raw touch events. Every event first goes to the
 * controller's GestureDetector, and then the action decides the rest. DOWN records the start
 * point, clears the gesture mode and restarts the long-press job. MOVE picks a gesture once the
 * touch leaves the slop and then feeds each later position to it. UP and CANCEL hand off to
 * finishTouch, passing true only on cancel. All per-touch state lives on the
 * PlayerGestureController given as target and is reset only at DOWN. Every event is consumed.
 */
package listeners;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.ijkplayer.PlayerController;

import app.player.GestureType;
import app.player.PlayerGestureController;
import app.player.PlayerHost;

import blbl.cat3399.feature.player.PlayerActivity;

import session.PlayerPlaySession;

/**
 * Touch listener of the app merged under one name; kind 2 is the player surface of
 * PlayerGestureController: taps and double taps go to its GestureDetector, a drag past the swipe
 * threshold becomes a seek (horizontal), or brightness (left half) / volume (right half)
 * (vertical), a press held past the long-press timeout plays at the hold speed, and lifting or
 * cancelling the touch ends it.
 */
public final class IndexedTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public IndexedTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PlayerGestureController c = (PlayerGestureController) target;
        // Runs before the switch for every action, so the detector sees the whole sequence, DOWN
        // and UP included, that it needs to recognise taps and double taps.
        c.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // prev starts at the down point so the first move makes no jump. Mode None lets a
                // later move choose a gesture afresh.
                c.gestureActive = true;
                c.trackingTouch = true;
                c.downX = event.getX();
                c.downY = event.getY();
                c.prevX = c.downX;
                c.prevY = c.downY;
                c.gestureMode = GestureType.None;
                // a press held past the long-press timeout plays at the hold speed (SkipHintTask)
                if (c.longPressJob != null) {
                    // Cancels any job left from an earlier touch, so only one long-press timer is
                    // ever pending.
                    c.longPressJob.cancel(null);
                }
                c.longPressJob = app.player.PlayerGesturesHostKt.startLongPress(c);
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With gestures off, moves are still consumed, but no mode is picked and prev is
                // not updated.
                if (!c.allowGesture) {
                    return true;
                }
                // startGesture can leave the mode at None when the drag has passed the slop but no
                // swipe threshold, so the check repeats on later moves. Once the mode is Blocked
                // or another mode, it is never re-chosen during this touch.
                if (c.gestureMode == GestureType.None && c.isBeyondTouchSlop(event.getX(), event.getY())) {
                    startGesture(c, view, event.getX(), event.getY());
                }
                if (c.gestureMode == GestureType.Seek) {
                    c.adjustPosition(event.getX());
                } else if (c.gestureMode == GestureType.Brightness) {
                    c.adjustBrightness(event.getY());
                } else if (c.gestureMode == GestureType.Volume) {
                    c.adjustVolume(event.getY());
                }
                // Updated after the adjust call, so during that call prevX and prevY still hold
                // the previous move.
                c.prevX = event.getX();
                c.prevY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A normal lift passes false, and ACTION_CANCEL passes true.
                c.finishTouch(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                c.finishTouch(true);
                return true;
            // Pointer-down and any other action are consumed without effect.
            default:
                return true;
        }
    }

    /** Picks the gesture of a drag once it passed the swipe threshold, and takes its start values. */
    private static void startGesture(PlayerGestureController c, View view, float x, float y) {
        // Measured from the down point, not the last move, so the choice reflects the whole drag
        // so far.
        float dx = Math.abs(x - c.downX);
        float dy = Math.abs(y - c.downY);
        PlayerHost host = c.host;
        // Ties go to seek. With dx 40, dy 40 and a threshold of 30, a seek starts.
        if (dx >= dy && dx >= c.swipeThresholdPx) {
            PlayerPlaySession session = host.getPlaySession();
            PlayerController player = session != null ? ((PlayerActivity) session.owner).player : null;
            // With no session or player there is nothing to seek, so the mode becomes Blocked and
            // later moves of this touch do nothing.
            if (player == null) {
                c.gestureMode = GestureType.Blocked;
                return;
            }
            // A negative position is floored to 0.
            c.startPosition = Math.max(player.getCurrentPosition(), 0L);
            // the engine's duration, else the part's (before the engine knows it)
            c.reportedDurationMs = Math.max(player.getDuration(), 0L);
            Long partDurationMs = ((PlayerActivity) session.owner).durationMs;
            // Example: an engine duration of 0 with a part duration of 120000 gives 120000. An
            // engine duration of 95000 wins whatever the part says. An engine duration of 0 with
            // no part duration stays 0.
            c.durationMs = c.reportedDurationMs > 0L || partDurationMs == null ? c.reportedDurationMs : partDurationMs;
            // Clears any seek target left from an earlier swipe.
            c.pendingSeekPositionMs = null;
            ((PlayerActivity) session.owner).swipeSeeking = true;
            c.gestureMode = GestureType.Seek;
        } else if (dy > dx && dy >= c.longSwipeThresholdPx) {
            // The side comes from the down point, not the current one. A touch that starts at x
            // 300 on a 1000 px wide view adjusts brightness even if it drifts right.
            if (c.downX < view.getWidth() / 2f) {
                WindowManager.LayoutParams params = host.getActivity().getWindow().getAttributes();
                // A negative window brightness means the system default is in use, so the drag
                // starts from the midpoint 0.5.
                c.baseBrightness = params.screenBrightness >= 0f ? params.screenBrightness : 0.5f;
                c.gestureMode = GestureType.Brightness;
            } else if (c.audioManager != null) {
                // Starts from the current level of the media stream.
                c.startVolume = c.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                c.gestureMode = GestureType.Volume;
            } else {
                // Without an AudioManager, the right half is blocked for the rest of this touch.
                c.gestureMode = GestureType.Blocked;
            }
        }
    }
}
