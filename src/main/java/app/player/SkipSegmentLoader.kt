/*
 * Fetches SponsorBlock segments on the IO dispatcher, then discards the result if the scope was
 * cancelled or the activity's subtitle count no longer equals the index. It logs the fetch state,
 * warns on ERROR, merges the fetched segments after the given clip segments and passes the merged
 * list to applySkipSegments.
 */
package app.player

import app.feed.FetchState
import blbl.cat3399.feature.player.PlayerActivity
import app.log.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun SkipSegmentLoader(
    scope: CoroutineScope,
    index: Int,
    activity: PlayerActivity,
    bvid: String,
    cid: Long,
    clipSegments: List<SkipSegment>,
) {
    val result =
        withContext(Dispatchers.IO) {
            SponsorBlockRepository.SponsorSegmentFetchTask(bvid, cid)
        }
    if (!scope.isActive) return
    if (index != activity.subtitleCount) return
    val detail = result.detail?.takeIf { it.isNotBlank() } ?: "-"
    activity.analytics?.log("skipseg:fetch", "state=${result.state.name.lowercase()} count=${result.segments.size} detail=$detail")
    if (result.state == FetchState.ERROR) {
        AppLog.w("PlayerAutoSkip", "skipSegments failed bvid=$bvid cid=$cid detail=$detail", null)
    }
    // Fetched segments are keyed sb:<uuid>, or else by category, action type and range, such as
    // sb:intro:skip:1000-5000. associateBy keeps the last segment for each key at that key's first
    // position.
    val skipSegments =
        (
            clipSegments +
                result.segments.map { s ->
                    val key =
                        s.uuid
                            ?.takeIf { it.isNotBlank() }
                            ?.let { "sb:$it" }
                            ?: "sb:${s.category.orEmpty()}:${s.actionType.orEmpty()}:${s.startMs}-${s.endMs}"
                    SkipSegment(
                        key = key,
                        startMs = s.startMs,
                        endMs = s.endMs,
                        category = s.category,
                        source = "sponsorblock",
                        actionType = s.actionType,
                    )
                }
        )
            .associateBy { it.key }
            .values
            .toList()
    PlayerUiHelper.run { applySkipSegments(index, activity, skipSegments) }
}
