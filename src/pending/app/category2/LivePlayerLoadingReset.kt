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
