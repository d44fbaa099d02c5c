package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun refreshLiveRoomOnResume(activity: LivePlayerActivity) {
    // Keeps the cached user on resume.
    activity.loadRoomInfo(forceRefreshUser = false)
}
