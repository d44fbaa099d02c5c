/*
 * Hides the transient hint after the given delay; cancelling the coroutine during the wait leaves
 * the hint visible.
 */
package app.player

import android.view.View
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun delayedViewHide(delayMs: Long, activity: PlayerActivity) {
            delay(delayMs)
            activity.binding.transientHint.visibility = View.GONE
}
