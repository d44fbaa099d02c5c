/*
 * After the delay, restores slot focus or selection, but gives up if the pending key state changed
 * or a key-seek job is running.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

suspend fun DelayedFocusRestore(
    delayMs: Long,
    activity: PlayerActivity,
    expectedIndex: Int,
    expectedSlot: Int,
) {
    delay(delayMs)
    if (activity.pendingKeyCode != expectedIndex) return
    if (activity.pendingSeekStep != expectedSlot) return
    if (activity.keySeekJob != null) return

    // A negative slot or an already focused list takes the focus path; otherwise the slot is only
    // selected.
    if (expectedSlot < 0 || activity.binding.slotList.isFocused) {
        PlayerUiHelper.run { focusSlot(activity, expectedSlot) }
    } else {
        PlayerUiHelper.run { selectSlot(activity, expectedSlot) }
    }
    PlayerUiHelper.run { refreshFocus(activity) }
}
