/*
 * Reports a forced user_seek_end event through the activity's trackEvent.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun PlayerActivity.sendUserSeekEnd() {
    trackEvent("user_seek_end", force = true)
}
