/*
 * Resolves the saved source when playback starts from saved data: the key's folder under the app's
 * files directory, a subtitle file in it as a side-loaded track, and a log line when startup ends.
 * Each step gives null when its file or folder is missing, so the start can go on without it.
 */
package app.player

import android.net.Uri
import androidx.media3.common.MediaItem
import blbl.cat3399.feature.player.PlayerActivity
import java.io.File

/*
 * What the start from a saved source (PlayerStartupLoader) calls on the player screen beside the
 * fields of PlayerActivity (selectedSourceKey, danmakuPath, danmakuSid, restoredSource).
 */

/** The app's folder of the saved source key; null when there is none. */
fun PlayerUiHelper.resolveSource(activity: PlayerActivity, key: String?): File? =
    key?.takeIf { it.isNotBlank() }?.let { File(activity.filesDir, it) }?.takeIf { it.isDirectory }

/** The saved subtitle file path in the folder local, as a side-loaded track; null when it is not there. */
fun PlayerActivity.loadRestoredSource(local: File, path: String, duration: Long, seekMs: Long?): MediaItem.SubtitleConfiguration? =
    File(local, path).takeIf { it.isFile }?.let { MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(it)).build() }

fun PlayerUiHelper.finishStartup(activity: PlayerActivity) = activity.logEvent("startup:done", "loaded=${activity.startupLoaded}")
