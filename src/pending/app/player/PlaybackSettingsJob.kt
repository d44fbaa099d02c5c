/*
 * Resolves playback settings for a bvid and optional cid on the IO dispatcher, then applies them
 * only if this job, bvid and cid are still current. Auto-play, quality and exclusive audio are
 * each taken over only when resolved non-null, no related update job is active, and the activity
 * value still equals the one passed in at scheduling.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerActivity.runPlaybackSettingsJob(
    token: Int,
    bvid: String,
    cid: Long?,
    prevAutoPlay: Boolean,
    prevQualityId: Int,
    prevExclusiveAudio: Boolean,
) {
    try {
        val resolved = withContext(Dispatchers.IO) { resolvePlaybackSettingsForBvid(bvid, cid) }
        if (token != playbackSettingsToken) return
        if (currentBvid != bvid) return
        // A null cid skips this check, so only the bvid must match.
        if (cid != null && currentCid != cid) return

        var changed = false
        val (resolvedAutoPlay, resolvedQn, resolvedExclusiveAudio) = resolved

        // A resolved value is only applied while no update job is running and the setting is unchanged since scheduling.
        val stableAutoPlay = autoPlayEnabled == prevAutoPlay
        if (resolvedAutoPlay != null &&
            settingsUpdateJob?.isActive != true &&
            autoPlayUpdateJob?.isActive != true &&
            stableAutoPlay
        ) {
            autoPlayEnabled = resolvedAutoPlay
            changed = true
        }

        val stableQn = qualityId == prevQualityId
        if (resolvedQn != null &&
            settingsUpdateJob?.isActive != true &&
            qualityUpdateJob?.isActive != true &&
            stableQn
        ) {
            // Clamped to 0..2, so a resolved 5 becomes 2 and -1 becomes 0.
            qualityId = resolvedQn.coerceIn(0, 2)
            changed = true
        }

        val stableExclusiveAudio = exclusiveAudio == prevExclusiveAudio
        if (resolvedExclusiveAudio != null &&
            settingsUpdateJob?.isActive != true &&
            exclusiveAudioUpdateJob?.isActive != true &&
            exclusiveAudioApplyJob?.isActive != true &&
            stableExclusiveAudio
        ) {
            exclusiveAudio = resolvedExclusiveAudio
            changed = true
        }

        // Applied once, however many of the three settings were taken over.
        if (changed) {
            applyPlaybackSettings()
        }
    } finally {
        // Only the current token clears the reference, so a newer job's entry survives this one
        // finishing, returning early or being cancelled.
        if (token == playbackSettingsToken) {
            playbackSettingsJob = null
        }
    }
}
