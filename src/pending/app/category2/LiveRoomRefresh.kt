package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoom(activity: LivePlayerActivity) {
    // Keeps the cached user, unlike the initial load.
    activity.loadRoomInfo(forceRefreshUser = false)
}
