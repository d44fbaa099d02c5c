package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

internal suspend fun LivePlayerActivity.resetLoading() {
    try {
        // The flag is cleared even if loading throws or is cancelled, so a later load is not
        // blocked.
        loadStream(reset = false)
    } finally {
        loading = false
    }
}

/** The coroutine the player listener launches after a line failover: [resetLoading] on the activity. */
class LivePlayerLoadingReset(
    private val activity: LivePlayerActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.resetLoading()
}
