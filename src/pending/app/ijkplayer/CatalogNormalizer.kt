/*
 * Fills in missing segment indexes for a quality state's video candidates and audio track by
 * probing their URLs concurrently on the IO dispatcher, then rebuilds the state from the results.
 * Each video candidate and the audio probe run as separate async jobs that share one semaphore, so
 * the caller's permit count caps how many fetches run at once. After every job finishes, the
 * fallback representation is chosen again from the updated candidates, and a summary with the time
 * elapsed since start is logged.
 */
package app.ijkplayer

import android.os.SystemClock
import app.log.AppLog
import app.player.QualityState
import app.player.Representation
import app.player.SegmentCandidate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal object CatalogNormalizer {
    /**
     * The start argument must come from SystemClock.elapsedRealtime(), because cost is measured
     * against that clock.
     */
    suspend fun CoroutineScope.normalize(
        state: QualityState,
        missingVideoSegmentCount: Int,
        shouldProbeMissingAudioSegment: Boolean,
        start: Long,
        loadSegmentSemaphore: Semaphore,
    ): QualityState {
        val deferredCandidates = state.candidates.map { candidate ->
            async(Dispatchers.IO) {
                // A candidate that already has an index returns right away and never takes a
                // permit.
                if (candidate.representation.segmentBase != null) {
                    return@async candidate
                }
                val segmentBase = loadSegmentSemaphore.withPermit {
                    BiliSegmentParser.fetchSidxFromUrls(candidate.urlCandidates, candidate.profile)
                }
                // A failed probe keeps the candidate as it was, so no candidate is dropped and the
                // list order matches state.candidates.
                if (segmentBase == null) {
                    AppLog.warn("QualitySwitch", "segment probe failed kind=video qn=${candidate.qualityNumber} codecid=${candidate.codecId}")
                    candidate
                } else {
                    candidate.copy(representation = candidate.representation.copy(segmentBase = segmentBase))
                }
            }
        }
        val deferredAudioBase = async(Dispatchers.IO) {
            // When probing is skipped, the existing audio segmentBase passes through, even if it
            // is null.
            if (!shouldProbeMissingAudioSegment) {
                return@async state.audio.segmentBase
            }
            loadSegmentSemaphore.withPermit {
                BiliSegmentParser.fetchSidxFromUrls(state.audioUrls, state.audioProfile)
            }
        }

        // An exception thrown in any job propagates from these awaits.
        val candidates = deferredCandidates.awaitAll()
        val audioBase = deferredAudioBase.await()
        // Prefer the candidate matching quality, codec and URL; otherwise quality and codec only.
        val selectedCandidate = candidates.firstOrNull {
            it.qualityNumber == state.qualityNumber &&
                it.codecId == state.codecId &&
                it.url == state.videoUrl
        } ?: candidates.firstOrNull {
            it.qualityNumber == state.qualityNumber && it.codecId == state.codecId
        }
        // If no candidate matches quality and codec, the previous fallback is kept.
        val fallback = selectedCandidate?.representation ?: state.fallback
        // Counts candidates that were already indexed as well as ones probed here; for example,
        // two indexed plus one successful probe gives resolvedVideo=3.
        val resolvedVideoSegmentCount = candidates.count { it.representation.segmentBase != null }
        val resolvedAudioSegment = audioBase != null
        val cost = SystemClock.elapsedRealtime() - start
        AppLog.info(
            "QualitySwitch",
            buildString {
                append("catalog normalized missingVideo=")
                append(missingVideoSegmentCount)
                append(" resolvedVideo=")
                append(resolvedVideoSegmentCount)
                append(" missingAudio=")
                append(shouldProbeMissingAudioSegment)
                append(" resolvedAudio=")
                append(resolvedAudioSegment)
                append(" costMs=")
                append(cost)
            },
        )
        // Audio segmentBase is replaced by the probe result, so a failed probe leaves it null.
        return state.copy(
            fallback = fallback,
            audio = state.audio.copy(segmentBase = audioBase),
            candidates = candidates,
        )
    }
}
