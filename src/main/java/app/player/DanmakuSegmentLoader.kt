/*
 * Fetches each requested danmaku segment in turn, keeps only the items the activity's filter
 * accepts and orders them by time. Results gather in local collections during the loop and are
 * published only in the finally block, on the main dispatcher. This means a loop that fails or is
 * cancelled partway still hands over what it already got. Publishing is skipped when the
 * activity's segment size no longer matches the one this load was started with.
 */
package app.player

import android.os.SystemClock
import app.feed.DanmakuRepository
import app.feed.card.DanmakuItem
import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun loadDanmakuSegments(
    activity: PlayerActivity,
    segmentList: List<Int>,
    logEnabled: Boolean,
    positionMs: Long,
    windowMs: Long,
    segmentSize: Int,
) {
    val filter = activity.danmakuFilter
    val bySegment = LinkedHashMap<Int, List<DanmakuItem>>()
    val loaded = ArrayList<Int>(segmentList.size)
    try {
        for (seg in segmentList) {
            val t0 = SystemClock.elapsedRealtime()
            // A failed fetch gives null, so the segment is skipped and never marked loaded, though
            // it is still cleared from loading below.
            val items = runCatching { DanmakuRepository.fetchSegment(windowMs, seg) }.getOrNull()
            val dt = SystemClock.elapsedRealtime() - t0
            if (items == null) {
                if (logEnabled) {
                    AppLog.debug("Player", "danmaku seg=$seg fetch failed cost=${dt}ms")
                }
                continue
            }
            val original = items.size
            val filtered =
                if (filter == null) {
                    items
                } else {
                    val result = ArrayList<DanmakuItem>()
                    for (it in items) {
                        if (filter.accepts(it)) {
                            result.add(it)
                        }
                    }
                    result
                }
            val normalized =
                if (filtered.size <= 1) {
                    filtered
                } else {
                    filtered.sortedBy { it.time }
                }
            if (logEnabled) {
                val range = "${normalized.firstOrNull()?.time ?: -1}..${normalized.lastOrNull()?.time ?: -1}ms"
                AppLog.debug(
                    "Player",
                    "danmaku seg=$seg items=$original kept=${normalized.size} range=$range pos=${positionMs}ms cost=${dt}ms",
                )
            }
            if (original > 0 && normalized.isEmpty() && logEnabled) {
                AppLog.debug("Player", "danmaku seg=$seg filteredAll (shield)")
            }
            bySegment[seg] = normalized
            loaded.add(seg)
        }
    } finally {
        // Publish what was loaded so far, also when the loop failed.
        withContext(NonCancellable + Dispatchers.Main) {
            // A changed segment size means this batch is stale, so nothing is published and the
            // loading marks stay.
            if (activity.danmakuWindowSegmentSize != segmentSize) return@withContext
            val byIndex = HashMap<Int, List<DanmakuItem>>(segmentList.size)
            // Each requested segment starts empty, so failed ones publish as empty, e.g. [3, 4]
            // with only 3 fetched gives {3: items, 4: empty}.
            for (seg in segmentList) {
                byIndex[seg] = emptyList()
            }
            for ((seg, items) in bySegment) {
                byIndex[seg] = items
            }
            activity.danmakuAdapter.setSegments(byIndex)
            for (seg in loaded) {
                activity.danmakuLoadedSegments.add(seg)
            }
            for (seg in segmentList) {
                activity.danmakuLoadingSegments.remove(seg)
            }
            // Refresh the adapter at the position this load was started for.
            activity.danmakuAdapter.updateAt(positionMs)
        }
    }
}
