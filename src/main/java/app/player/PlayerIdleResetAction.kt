/*
 * After four seconds, hides the overlay unless overlayHideToken no longer equals the passed value.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun playerIdleResetAction(expectedPositionMs: Long, activity: PlayerActivity) {
    delay(4000L)
    if (expectedPositionMs != activity.overlayHideToken) return
    PlayerUiHelper.setOverlayVisible(activity,false)
}
