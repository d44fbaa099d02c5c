/*
 * Runs the range and key fetches concurrently on IO and returns both lists, range first.
 */
package app.detail.load

import app.feed.card.VideoCardInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class ParallelFetch(private val key: String, private val start: Long?, private val end: Long?) {
    suspend fun fetch(): Pair<List<VideoCardInfo>, List<VideoCardInfo>> = coroutineScope {
        val rangeDeferred = async(Dispatchers.IO) { ListByRangeFetch(key, start, end).fetch() }
        val keyDeferred = async(Dispatchers.IO) { ListByKeyFetch(key, start).fetch() }
        // Each fetch maps errors to an empty list, so one failure does not cancel the other.
        Pair(rangeDeferred.await(), keyDeferred.await())
    }
}
