/*
 * Waits three seconds and, if the scope is still active and the elapsed-realtime clock has reached
 * the activity's lastPlayedMs, hides the resume hint.
 */
package app.player

import android.os.SystemClock
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun OverlayHideTask(
    scope: CoroutineScope,
    activity: PlayerActivity,
) {
    delay(3000L)
    if (!scope.isActive) return
    if (SystemClock.elapsedRealtime() >= activity.lastPlayedMs) {
        PlayerUiHelper.run { hideResumeHint(activity) }
    }
}
