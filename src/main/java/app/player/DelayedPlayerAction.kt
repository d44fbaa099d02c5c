/*
 * Waits the given number of milliseconds, then refreshes the player state through PlayerUiHelper.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun delayedPlayerAction(delayMs: Long, activity: PlayerActivity) {      
      delay(delayMs)
      PlayerUiHelper.refreshPlayerState(activity)
}
