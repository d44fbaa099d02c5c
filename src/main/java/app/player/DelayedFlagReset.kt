/*
 * After 1.5 seconds, clears the activity's pending state and restores the controls.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun delayedFlagReset(expectedTick: Long, activity: PlayerActivity) {
      delay(1500)
      // If pendingStateTick changed during the wait, the reset is skipped.
      if (activity.pendingStateTick != expectedTick) return
      activity.pendingStateActive = false
      PlayerUiHelper.resetPendingState(activity)
      PlayerUiHelper.restoreControls(activity)
}
