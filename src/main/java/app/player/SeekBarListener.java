/*
 * Connects the player's seek bar to playback. onProgressChanged maps the 0..10000 progress to a
 * time and updates the position text and seek preview. On a focused bar it then either stores a
 * pending target for key input or, while the bar is pressed, seeks at once unless the backend is
 * IjkPlayer. onStartTrackingTouch cancels the progress job and enters seek UI. onStopTrackingTouch
 * seeks to the final position, prefetches danmaku there and launches SeekCommitTask.
 */
package app.player;

import android.widget.SeekBar;

import androidx.lifecycle.LifecycleOwnerKt;
import app.coroutines.CoroutineRunner;
import app.ijkplayer.PlayerController;
import app.ijkplayer.PlayerKind;
import app.keys.AppSession;
import app.settings.AppSettings;
import app.util.log.LogFormat;
import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.player.SegmentedSeekBar;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;
    public final PlayerController player;

    public SeekBarListener(PlayerActivity activity, PlayerController player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored; only user changes drive seeking.
        if (!fromUser) return;
        PlayerActivity owner = activity;
        PlayerUiHelper.noteUserInput(owner, "user_seek");
        PlayerUiHelper.setUserSeeking(owner, "user_seek", true);
        PlayerUiHelper.resetSeekState(owner, "user_seek", false);
        owner.seekRestorePending = true;
        PlayerUiHelper.cancelAutoHide(owner);
        // A user change without a press comes from key input, so the controls and overlay are kept
        // visible for at least 800 ms.
        if ((seekBar == null) || !seekBar.isPressed()) {
            PlayerUiHelper.keepControlsMinVisible(owner, 800L);
            PlayerUiHelper.keepOverlayMinVisible(owner, 800L);
        }
        PlayerController player = this.player;
        Long duration = null;
        // The player's duration is preferred; zero or less falls back to the activity's cached
        // duration, and with neither no time-based update happens.
        long playerDuration = player.getDuration();
        if (playerDuration > 0) {
            duration = playerDuration;
        }
        if (duration == null) {
            duration = this.activity.durationMs;
        }
        if (duration != null) {
            // Progress is on a 0..10000 scale
            long targetMs = duration * (long) progress / 10000;
            PlayerActivity owner2 = activity;
            // E.g. duration 600000 ms and progress 2500 give 150000 ms; without a press this
            // becomes the pending target.
            if ((seekBar == null) || !seekBar.isPressed()) {
                owner2.lastAid = targetMs;
            }
            String posStr = PlayerUiHelper.formatTime(targetMs);
            String durStr = PlayerUiHelper.formatTime(duration);
            owner2.getBinding().overlayText19.setText(LogFormat.concat(posStr, " / ", durStr));
            PlayerActivity owner3 = activity;
            // The preview appears only when segment markers are loaded and the preview mode
            // setting is not off.
            if (owner3.segmentMarkers != null) {
                AppSettings settings = AppSession.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String mode = settings.getSeekPreviewMode();
                if (!mode.equals("off")) {
                    PlayerActivity owner4 = activity;
                    SegmentedSeekBar seekProgress = owner4.getBinding().seekProgress;
                    PlayerUiHelper.updateSeekPreview(owner4, progress, targetMs, seekProgress);
                } else {
                    PlayerUiHelper.hideSeekPreview(activity);
                }
            } else {
                PlayerUiHelper.hideSeekPreview(activity);
            }
        }
        // Only on a focused bar: key input stores the target and refreshes the position display,
        // while a pressed drag clears the pending target and seeks live, except on the IjkPlayer
        // backend.
        if ((activity.getBinding().seekProgress.isFocused()) && (duration != null)) {
            PlayerActivity owner5 = activity;
            long seekTarget = duration * (long) progress / 10000;
            if ((seekBar == null) || !seekBar.isPressed()) {
                owner5.durationCacheMs = seekTarget;
                PlayerUiHelper.refreshSeekPosition(owner5);
            } else {
                owner5.lastAid = null;
                PlayerController player2 = this.player;
                if (player2.getKind() != PlayerKind.IjkPlayer) {
                    long targetMs2 = seekTarget;
                    player2.seekTo(targetMs2);
                }
            }
        }
    }

    /**
     * Start of a touch drag: clears pending targets and cancels the progress job so that job stops
     * during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PlayerActivity owner = activity;
        PlayerUiHelper.noteUserInput(owner, "user_seek");
        PlayerUiHelper.setUserSeeking(owner, "user_seek", true);
        PlayerUiHelper.resetSeekState(owner, "user_seek", false);
        PlayerUiHelper.setSeekingState(owner, false);
        owner.seekRestorePending = true;
        owner.durationCacheMs = null;
        Job job = owner.progressJob;
        if (job != null) {
            job.cancel(null);
        }
        PlayerUiHelper.setSeekUi(owner, true);
    }

    /**
     * Commits the drag: the final progress becomes a seek, pending targets are cleared and the
     * commit task is launched on the activity's lifecycle scope. Returns early when no duration is
     * known, leaving the seek UI as it was set when the touch began.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        PlayerController player = this.player;
        Long duration = null;
        long playerDuration = player.getDuration();
        if (playerDuration > 0) {
            duration = playerDuration;
        }
        if (duration == null) {
            duration = this.activity.durationMs;
            if (duration == null) return;
        }
        if (seekBar != null) {
            long targetMs = duration * (long) seekBar.getProgress() / 10000;
            PlayerActivity owner = activity;
            owner.lastAid = null;
            owner.durationCacheMs = null;
            player.seekTo(targetMs);
            String posStr = PlayerUiHelper.formatTime(targetMs);
            String durStr = PlayerUiHelper.formatTime(duration);
            owner.getBinding().overlayText19.setText(LogFormat.concat(posStr, " / ", durStr));
            // Danmaku for the new position are fetched right after the seek.
            owner.prefetchDanmaku(targetMs, true);
            owner.seekRestorePending = false;
            Job job = owner.progressJob;
            if (job != null) {
                job.cancel(null);
            }
            PlayerUiHelper.finishSeekUi(owner);
            PlayerUiHelper.setSeekUi(owner, true);
            CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, new SeekCommitTask(owner, null), 3);
        }
    }
}
