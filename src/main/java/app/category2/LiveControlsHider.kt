/*
 * After four seconds, hides the live player's controls unless the room has changed or the sponsor
 * card is showing.
 */
package app.category2

import android.view.View
import blbl.cat3399.feature.live.LivePlayerActivity
import kotlinx.coroutines.delay

private suspend fun hideLiveControlsAfterDelay(roomId: Long, activity: LivePlayerActivity) {
    delay(4_000)
    if (roomId != activity.roomId) return
    if (activity.binding.sponsorCard.visibility == View.VISIBLE) return
    if (activity.controlsVisible) activity.setControlsVisible(show = false)
}
