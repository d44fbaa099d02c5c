/*
 * Finishes player startup: it may restore a source, records the startup flags on the activity,
 * attaches the player and refreshes playback.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer
import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun playerStartupLoader(activity: PlayerActivity, player: ExoPlayer) {
        val damakuPath = activity.danmakuPath
        val dmSid = activity.danmakuSid
        var restored: androidx.media3.common.MediaItem.SubtitleConfiguration? = null
        // Restoring needs a non-blank danmakuPath, a positive danmakuSid and a source resolved
        // from selectedSourceKey; otherwise restored stays null.
        if (!damakuPath.isBlank() && dmSid > 0) {
          val localSource = PlayerUiHelper.resolveSource(activity, activity.selectedSourceKey)
          if (localSource != null) {
            restored = activity.loadRestoredSource(local = localSource,  path = damakuPath, duration = dmSid, seekMs = null)
          }
        }
        activity.restoredSource = restored
        activity.startupLoaded = true
        // hasRestoredSource is true exactly when restoredSource was set to a non-null value.
        activity.hasRestoredSource = restored != null
        
        activity.attachPlayer(player)
        activity.onPlayerReady()
        PlayerUiHelper.finishStartup(activity)
        PlayerActivity.refreshPlayback(activity, false)
}
