/*
 * Fetches one live room's info answer and maps it onto LiveRoomInfo, taking missing objects and
 * fields as defaults rather than failing.
 */
package app.feed

/**
 * Live-room lookups: one room's info for the live player. Its companion is the receiver of the
 * room-card and live-area parser lambdas (ParseRoomCardsJob, ParseLiveAreasJob).
 */
class FollowingRepository private constructor() {
    companion object {
        /**
         * The room's info: title, live status, areas and the anchor's name and face. An unknown
         * room arrives as the service's error code in BiliApiException.
         */
        @JvmStatic
        suspend fun fetchRoom(roomId: Long): LiveRoomInfo {
            val data = LiveSearchCalls.get("/xlive/web-room/v1/index/getInfoByRoom", mapOf("room_id" to roomId))
                .optJSONObject("data")
            val room = data?.optJSONObject("room_info")
            val anchor = data?.optJSONObject("anchor_info")?.optJSONObject("base_info")
            // Trims a field and turns blank into null, e.g. " Title " gives "Title" and "   "
            // gives null.
            fun text(value: String?) = value?.trim()?.takeIf { it.isNotEmpty() }
            // The answer's room id is used only when positive, so asking for room 5 when the
            // answer has 0 or no room_info keeps 5; uid and live_status fall back to 0.
            return LiveRoomInfo(
                room?.optLong("room_id", roomId)?.takeIf { it > 0 } ?: roomId,
                room?.optLong("uid", 0L) ?: 0L,
                text(anchor?.optString("uname", "")),
                text(anchor?.optString("face", "")),
                text(room?.optString("title", "")),
                room?.optInt("live_status", 0) ?: 0,
                text(room?.optString("area_name", "")),
                text(room?.optString("parent_area_name", "")),
            )
        }
    }
}
