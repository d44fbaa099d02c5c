/*
 * Half a second after the call, hides the overlay container, cancels the overlay job and clears
 * the overlay target.
 */
package app.player

import android.view.View
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun delayedOverlayCleanup(activity: PlayerActivity) {
      delay(500)
      // Invalidate the current overlay generation.
      activity.overlayGeneration = activity.overlayGeneration +1
      activity.binding.overlayContainer.visibility = View.GONE
      activity.overlayJob?.cancel()
      activity.overlayTarget = null
}
