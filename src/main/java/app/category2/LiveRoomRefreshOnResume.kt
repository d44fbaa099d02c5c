package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoomOnResume(activity: LivePlayerActivity) {
    // Keeps the cached user on resume.
    activity.loadRoomInfo(forceRefreshUser = false)
}

/** The coroutine the side panel's quality change launches: [refreshLiveRoomOnResume] on the activity. */
class LiveRoomRefreshOnResume(
    private val activity: LivePlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = refreshLiveRoomOnResume(activity)
}
