/*
 * Wraps a room-info reload that does not force a user refresh in a class that can be invoked as a
 * suspend block taking a scope. The scope and the continuation argument both go unused.
 */
package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoomOnStart(activity: LivePlayerActivity) {
    activity.loadRoomInfo(forceRefreshUser = false)
}

/** The coroutine the high-bitrate switch launches: [refreshLiveRoomOnStart] on the activity. */
class LiveRoomRefreshOnStart(
    private val activity: LivePlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshLiveRoomOnStart(activity)
}
