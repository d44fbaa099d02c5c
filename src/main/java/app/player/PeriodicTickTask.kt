/*
 * Refreshes the player activity's progress about every 250 ms, looping until the given scope is
 * cancelled or otherwise inactive.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicTickTask(
    private val activity: PlayerActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            updateProgress(activity)
            delay(250L)
        }
    }
}
