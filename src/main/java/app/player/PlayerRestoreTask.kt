/*
 * Delegates to the activity's restorePlayback with the given reason and true.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

class PlayerRestoreTask(
    private val activity: PlayerActivity,
    private val reason: String,
) {
    suspend operator fun invoke() {
        activity.restorePlayback(reason, true)
    }
}
