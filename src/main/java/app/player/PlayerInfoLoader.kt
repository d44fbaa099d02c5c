/*
 * Runs the player info fetch on the IO dispatcher and returns its result.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerInfoLoader(
    bvid: String,
    cid: Long,
) = withContext(Dispatchers.IO) {
    PlayerInfoFetcher(bvid, cid)
}
