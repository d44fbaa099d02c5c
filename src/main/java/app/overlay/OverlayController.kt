/*
 * Turning active off also hides the overlay at once through PlayerUiHelper; turning it on only
 * sets the flag and shows nothing.
 */
package app.overlay

import app.player.PlayerUiHelper
import app.player.setOverlayVisible
import blbl.cat3399.feature.player.PlayerActivity

/** Whether the player's controls overlay may show; a panel taking the screen turns it off, which hides it. */
class OverlayController(private val activity: PlayerActivity) {
    /**
     * Writing active directly skips the hide that setActive performs.
     */
    @JvmField var active: Boolean = true

    fun setActive(active: Boolean) {
        this.active = active
        if (!active) PlayerUiHelper.setOverlayVisible(activity, false)
    }
}
