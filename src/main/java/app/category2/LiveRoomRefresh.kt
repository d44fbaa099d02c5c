package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoom(activity: LivePlayerActivity) {
    // Keeps the cached user, unlike the initial load.
    activity.loadRoomInfo(forceRefreshUser = false)
}

/** The coroutine the side panel's line change launches: [refreshLiveRoom] on the activity. */
class LiveLineReload(
    private val activity: LivePlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshLiveRoom(activity)
}
