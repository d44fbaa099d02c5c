/*
 * Polls the player state every 50 ms for up to 30 seconds, quitting as soon as the activity's
 * rollback flag, request id or player instance no longer match the caller's. Once the state reads
 * 3, it rechecks those guards and logs readiness. It then shows a resume hint with the formatted
 * target time and stores on the activity the hint label, the target and a deadline three seconds
 * ahead. Finally it cancels the job held in seekBar and replaces it with an OverlayHideTask
 * launched in the activity's lifecycle scope.
 */
package app.player

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.ijkplayer.PlayerController
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun ResumePlaybackWaiter(
    scope: CoroutineScope,
    activity: PlayerActivity,
    index: Int,
    player: PlayerController,
    resume: OnItemClick,
) {
    fun read(): Int = player.getState()

    // The deadline uses the monotonic clock; a wait started at 10_000 ms gives up at 40_000 ms.
    val timeoutUntilMs = SystemClock.elapsedRealtime() + 30_000L
    while (scope.isActive) {
        if (activity.resumeRollbackDone) return
        if (index != activity.subtitleRequestId) return
        val p = activity.player ?: return
        if (p !== player) return

        // state 3 stops the wait, state 4 abandons it
        val state = read()
        if (state == 3) break
        if (state == 4) return
        if (SystemClock.elapsedRealtime() >= timeoutUntilMs) return
        delay(50L)
    }
    if (!scope.isActive) return
    if (activity.resumeRollbackDone) return
    if (index != activity.subtitleRequestId) return
    val p = activity.player ?: return
    if (p !== player) {
        return
    }

    activity.analytics?.log("resume:ready", "at=${p.getCurrentPosition()}ms src=${resume.source}")

    val targetMs = resume.positionMs.coerceAtLeast(0L)

    PlayerUiHelper.run { hideResumeHint(activity) }
    val label =
        PlayerUiHelper.run {
            "已续播到上次播放位置（${formatTime(targetMs)}），3秒内按返回从头播放"
        }
    activity.autoResumeDisabled = true
    activity.playbackKey = label
    activity.pendingCid = targetMs
    activity.lastPlayedMs = SystemClock.elapsedRealtime() + 3000L
    PlayerUiHelper.run { showResumeHint(activity, label, force = true, durationMs = 900L) }
    activity.seekBar?.cancel()
    activity.seekBar =
        activity.lifecycleScope.launch {
            OverlayHideTask(this, activity)
        }
}
