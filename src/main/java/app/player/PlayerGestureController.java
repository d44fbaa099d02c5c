/*
 * Turns touches on the player surface into seek, brightness and volume changes, and runs a
 * fast-forward toggle button. The views triple holds the container, the button and the touch
 * surface. Values taken at touch-down (downX/downY, startPosition, startVolume, baseBrightness)
 * are set outside this file; the adjust methods measure displacement from them. A gesture ends
 * through finishTouch or cleanup, both of which call endGesture to commit or cancel a pending seek
 * and reset gestureMode. A speed boost keeps the prior speed and play state in savedSpeed and
 * savedPlaying, and restorePlayback puts them back. show wires listeners; hide calls cleanup, then
 * unwires them and hides all three views.
 */
package app.player;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.lifecycle.LifecycleOwnerKt;
import app.ijkplayer.PlayerController;
import app.coroutines.CoroutineRunner;
import kotlinx.coroutines.Job;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.Triple;
import com.google.android.material.datepicker.m_2;
import ktx.CoroutineUtils;
import listeners.IndexedTouchListener;
import session.PlayerPlaySession;

public final class PlayerGestureController {
    /**
     * When true, startFastForward and toggleFastForward act, and the button shows only while
     * fastForwarding. When false, those two methods return at once.
     */
    public boolean active;
    public boolean fastForwarding;
    public Job fastForwardJob;
    public boolean gestureActive;
    public boolean trackingTouch;
    public float downX;
    public float downY;
    public float prevX;
    public float prevY;
    public Job longPressJob;
    public boolean speedBoosted;
    public boolean savedPlaying;
    public long startPosition;
    /**
     * Latest seek target from adjustPosition. Null means no move yet, so endGesture seeks to
     * startPosition instead.
     */
    public Long pendingSeekPositionMs;
    public long durationMs;
    public long reportedDurationMs;
    public int startVolume;
    public final PlayerHost host;
    public final Triple views;
    public final float touchSlopPx;
    public final float swipeThresholdPx;
    public final float longSwipeThresholdPx;
    public final long longPressTimeoutMs;
    public final AudioManager audioManager;
    public final GestureDetector gestureDetector;
    public GestureType gestureMode;
    public float savedSpeed;
    public boolean allowGesture;
    public float baseBrightness;

    public PlayerGestureController(PlayerHost host, Triple views) {
        this.host = host;
        this.views = views;
        touchSlopPx = ViewConfiguration.get(host.getActivity()).getScaledTouchSlop();
        float density = host.getActivity().getResources().getDisplayMetrics().density;
        // Swipe thresholds are the larger of a slop multiple and a dp floor. Example: slop 24 px
        // at density 3 gives max(60,60)=60 px, and the long threshold is max(72,75)=75 px.
        swipeThresholdPx = Math.max(2.5f * touchSlopPx, 20f * density);
        longSwipeThresholdPx = Math.max(3f * touchSlopPx, 25f * density);
        longPressTimeoutMs = ViewConfiguration.getLongPressTimeout();
        Object systemService = host.getActivity().getSystemService("audio");
        // Null if the service is not an AudioManager; adjustVolume then returns without effect.
        audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        gestureDetector = new GestureDetector(host.getActivity(), new PlayerGestureListener(this));
        gestureMode = GestureType.None;
        savedSpeed = 1f;
        allowGesture = true;
        baseBrightness = 0.5f;
    }

    /**
     * Only the seek mode touches playback. Without a play session nothing is committed or
     * cancelled, but gestureMode is still reset.
     */
    public final void endGesture(boolean commitSeek) {
        int ordinal = gestureMode.ordinal();
        PlayerHost host = this.host;
        // Ordinal 1 is the seek mode; 2 and 3 only need the overlay refreshed.
        if (ordinal != 1) {
            if (ordinal == 2 || ordinal == 3) {
                host.refreshOverlay();
            }
        } else {
            PlayerPlaySession session = host.getPlaySession();
            if (session != null) {
                Long pending = pendingSeekPositionMs;
                // Falls back to startPosition, so a committed gesture that never moved seeks back
                // to where it began.
                long targetPos = pending != null ? pending.longValue() : startPosition;
                // The pending value is cleared here and on the activity before seeking, so a stale
                // target cannot leak into the next gesture.
                pendingSeekPositionMs = null;
                long duration = durationMs;
                PlayerActivity activity = (PlayerActivity) session.owner;
                PlayerController player = activity.player;
                activity.pendingSeekPositionMs = null;
                activity.swipeSeeking = false;
                // With commitSeek true but no player, no seek happens and no cancel callback runs;
                // only the progress refresh below runs.
                if (commitSeek && player != null) {
                    player.seekTo(targetPos);
                    activity.onUserSeek(targetPos, true);
                    CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                            new AfterSeekTask(activity, null), 3);
                    // The player's duration is clamped at zero before it goes to the seek UI.
                    long playerDuration = CoroutineUtils.coerceAtLeast(player.getDuration(), 0L);
                    PlayerUiHelper.updateSeekUi((PlayerActivity) session.owner, targetPos, duration, playerDuration);
                    PlayerUiHelper.onSeekCommitted(activity);
                } else if (!commitSeek) {
                    PlayerUiHelper.onSeekCancelled(activity);
                }
                PlayerUiHelper.refreshProgressUi(activity);
            }
        }
        // Reset for every mode, so the next gesture starts from None.
        gestureMode = GestureType.None;
    }

    /**
     * Order matters: the long-press job is cancelled first so it cannot fire after lift, then any
     * speed boost is undone, then the seek is committed unless the touch was cancelled.
     * trackingTouch is cleared only on cancel.
     */
    public final void finishTouch(boolean cancelled) {
        gestureActive = false;
        Job job = longPressJob;
        if (job != null) {
            job.cancel(null);
        }
        longPressJob = null;
        if (speedBoosted) {
            restorePlayback();
        }
        endGesture(!cancelled);
        allowGesture = true;
        if (cancelled) {
            trackingTouch = false;
        }
    }

    /**
     * The surface width is used only when positive (it is 0 before layout); otherwise the player
     * view's width is used.
     */
    public final float getSurfaceWidthPx() {
        float width = ((View) views.getThird()).getWidth();
        Float surfaceWidth = width;
        if (!(width > 0f)) {
            surfaceWidth = null;
        }
        return surfaceWidth != null ? surfaceWidth.floatValue() : host.getSettings().playerView.getWidth();
    }

    /**
     * Either axis counts. With slop 24 and down at (100,100), a move to (110,130) passes because
     * dy is 30.
     */
    public final boolean isBeyondTouchSlop(float x, float y) {
        float dx = Math.abs(x - downX);
        float touchSlop = touchSlopPx;
        return dx > touchSlop || Math.abs(y - downY) > touchSlop;
    }

    /**
     * Makes the container and surface visible and attaches the touch and click listeners.
     * updateButton then decides whether the button shows.
     */
    public final void show() {
        ((FrameLayout) views.getFirst()).setVisibility(View.VISIBLE);
        ((View) views.getThird()).setVisibility(View.VISIBLE);
        ((View) views.getThird()).setOnTouchListener(new IndexedTouchListener(this, 2));
        ((ImageButton) views.getSecond()).setOnClickListener(new com.google.android.material.datepicker.m_2(this, 9));
        updateButton();
    }

    /**
     * Cancels any pending seek, undoes a speed boost and clears all touch flags. It leaves
     * fastForwardJob running; only hide cancels that.
     */
    public final void cleanup() {
        Job job = longPressJob;
        if (job != null) {
            job.cancel(null);
        }
        longPressJob = null;
        endGesture(false);
        restorePlayback();
        gestureActive = false;
        allowGesture = true;
        trackingTouch = false;
    }

    public final void hide() {
        cleanup();
        Job job = fastForwardJob;
        if (job != null) {
            job.cancel(null);
        }
        ((View) views.getThird()).setOnTouchListener(null);
        ((View) views.getThird()).setVisibility(View.GONE);
        ImageButton button = (ImageButton) views.getSecond();
        button.setOnClickListener(null);
        button.setVisibility(View.GONE);
        ((FrameLayout) views.getFirst()).setVisibility(View.GONE);
    }

    /**
     * Any running job is cancelled before the new launch, so only one FastForwardTask runs at a
     * time.
     */
    public final void startFastForward() {
        if (!active) {
            return;
        }
        fastForwarding = true;
        updateButton();
        Job job = fastForwardJob;
        if (job != null) {
            job.cancel(null);
        }
        fastForwardJob = CoroutineRunner.launch(host.getLifecycleScope(), null, new FastForwardTask(this, null), 3);
    }

    /**
     * The flag is cleared before the player calls, so repeat calls are no-ops. The overlay is
     * refreshed even when there is no player.
     */
    public final void restorePlayback() {
        if (!speedBoosted) {
            return;
        }
        speedBoosted = false;
        PlayerController player = host.getPlayer();
        if (player != null) {
            player.setSpeed(savedSpeed);
            player.setPlayWhenReady(savedPlaying);
        }
        host.refreshOverlay();
    }

    public final void toggleFastForward() {
        if (!active) {
            return;
        }
        if (fastForwarding) {
            fastForwarding = false;
            Job job = fastForwardJob;
            if (job != null) {
                job.cancel(null);
            }
            updateButton();
        } else {
            startFastForward();
        }
    }

    /**
     * Dragging up (y below downY) brightens. Height is floored at 1 so the division never hits
     * zero. Example: height 1000, base 0.5, up 300 px gives change 0.3, brightness 0.8 and an 80%
     * OSD. The result stays within 0.02 to 1.
     */
    public final void adjustBrightness(float y) {
        int height = ((View) views.getThird()).getHeight();
        int safeHeight = height < 1 ? 1 : height;
        float change = CoroutineUtils.coerceIn((downY - y) / safeHeight, -1f, 1f);
        float newBrightness = CoroutineUtils.coerceIn(baseBrightness + change, 0.02f, 1f);
        WindowManager.LayoutParams params = host.getActivity().getWindow().getAttributes();
        params.screenBrightness = newBrightness;
        host.getActivity().getWindow().setAttributes(params);
        int pct = CoroutineUtils.coerceIn(CoroutineUtils.roundToInt(newBrightness * 100f), 0, 100);
        // Brightness percentage OSD text.
        String text = host.getActivity().getString(2131820818, Integer.valueOf(pct));
        host.showOsd(text, true);
    }

    /**
     * In active mode the button shows only while fastForwarding. Otherwise it shows only if
     * controls are allowed, no panel is open, nothing is loading and picture-in-picture is off.
     * The icon and description depend only on active.
     */
    public final void updateButton() {
        boolean enabled = active
                ? fastForwarding
                : host.isControlsAllowed() && !host.isPanelVisible() && !host.isLoading() && !host.isPipMode();
        ImageButton button = (ImageButton) views.getSecond();
        button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        button.setImageResource(active ? 2131231004 : 2131231011);
        button.setContentDescription(host.getActivity().getString(active ? 2131820821 : 2131820819));
    }

    public final void adjustPosition(float x) {
        PlayerPlaySession session = host.getPlaySession();
        if (session == null) {
            return;
        }
        float width = CoroutineUtils.coerceAtLeast(getSurfaceWidthPx(), 1f);
        // A full-width swipe covers 18% of the duration, kept between 20 s and 240 s.
        long secondsBase = CoroutineUtils.coerceIn(
                CoroutineUtils.roundToLong(durationMs * 0.18000000715255737), 20000L, 240000L);
        // Example: a 600000 ms video gives base 108000; a half-width swipe right from 60000 lands
        // at 114000. A 60000 ms video's 10800 base is raised to 20000. The target stays within 0
        // to durationMs.
        long target = CoroutineUtils.coerceIn(
                startPosition + CoroutineUtils.roundToLong((double) (x - downX) / width * secondsBase),
                0L, durationMs);
        Long pending = pendingSeekPositionMs;
        // The seek UI is updated only when the target changes, so small moves that round to the
        // same millisecond skip the work.
        if (pending == null || target != pending.longValue()) {
            pendingSeekPositionMs = target;
            PlayerActivity activity = (PlayerActivity) session.owner;
            activity.pendingSeekPositionMs = target;
            PlayerUiHelper.updateSeekUi(activity, target, durationMs, reportedDurationMs);
        }
    }

    /**
     * Dragging up raises the music stream volume, with max and height each floored at 1. Example:
     * max 15, height 1000, up 200 px gives delta 3; start 5 becomes 8, and the OSD shows
     * round(800/15)=53%. Flags 0 means the system volume panel is not requested.
     */
    public final void adjustVolume(float y) {
        AudioManager am = audioManager;
        if (am == null) {
            return;
        }
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max < 1) {
            max = 1;
        }
        int height = ((View) views.getThird()).getHeight();
        int safeHeight = height < 1 ? 1 : height;
        float change = (downY - y) / safeHeight;
        float maxVolume = max;
        int delta = CoroutineUtils.roundToInt(change * maxVolume);
        int volume = CoroutineUtils.coerceIn(startVolume + delta, 0, max);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int pct = CoroutineUtils.coerceIn(CoroutineUtils.roundToInt(volume * 100f / maxVolume), 0, 100);
        // Volume percentage OSD text.
        String text = host.getActivity().getString(2131820823, Integer.valueOf(pct));
        host.showOsd(text, true);
    }
}
