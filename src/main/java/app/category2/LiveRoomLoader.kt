/*
 * Reloads room info on the activity with forceRefreshUser set to true.
 */
package app.category2

import blbl.cat3399.feature.live.LivePlayerActivity

private suspend fun loadLiveRoom(activity: LivePlayerActivity) {
    activity.loadRoomInfo(forceRefreshUser = true)
}
