package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoomOnStart(activity: LivePlayerActivity) {
    // Keeps the cached user on start.
    activity.loadRoomInfo(forceRefreshUser = false)
}
