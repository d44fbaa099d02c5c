/*
 * Starts one async fetch per item in the caller's scope, each wrapped by FetchItemCoroutine so
 * that a failure becomes a Result, then keeps the successful stream sets in input order.
 */
package app.playurl

import app.video.PlayStreamSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import bilibili.pgc.gateway.player.v2.CodeType

/**
 * Runs all item fetches concurrently and returns successful responses in input order.
 */
suspend fun CoroutineScope.FetchAllCoroutine(
    items: List<CodeType>,
    block: suspend (CodeType) -> PlayStreamSet,
): List<PlayStreamSet> {
    val results =
        items
            .map { item ->
                async {
                    FetchItemCoroutine(item, block)
                }
            }.awaitAll()
    val success =
        results.mapNotNull { result ->
            result.getOrNull()
        }
    return success.ifEmpty {
        // If every fetch failed, the first item's error is rethrown; an empty item list throws the
        // fixed IllegalStateException instead.
        throw results.firstOrNull()?.exceptionOrNull()
            ?: IllegalStateException("app_play_url_empty")
    }
}
