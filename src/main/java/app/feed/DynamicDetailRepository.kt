/*
 * Reads live rooms, super chats, chat hosts and play URLs through LiveSearchCalls. Each call takes
 * the answer's data object, treats a missing one as empty, and turns its arrays into the app's
 * types. Room arrays go through parseRooms inside a coroutine, while parseItems parses a room
 * array without suspending.
 */
package app.feed

import app.feed.card.LiveRoomCard
import app.feed.card.LiveSuperChat
import org.json.JSONArray
import org.json.JSONObject

/**
 * Live rooms for the live screens: recommended rooms, the rooms of an area, the live rooms of
 * followed users, a room's super chats and the room-entry report. Room cards are read by the
 * room-card parser (ServiceAllLoader running parseItems), super chats by BuildListContinuation;
 * also a room's play URL.
 */
object DynamicDetailRepository {
    /**
     * Exposes the object to Java code as a static field.
     */
    @JvmField
    val instance: DynamicDetailRepository = this

    /** Room cards of a room array; entries without a room id are skipped. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun parseItems(items: JSONArray): List<LiveRoomCard> =
        ParseRoomCardsJob(items, null).p(kotlin.Unit) as List<LiveRoomCard>

    /**
     * A null array is parsed as an empty one, so a missing list gives no rooms.
     */
    private suspend fun parseRooms(items: JSONArray?): List<LiveRoomCard> =
        LiveSearchCalls.parse(ServiceAllLoader(items ?: JSONArray(), null))

    /** One page (from 1) of recommended live rooms, 30 to a page, most viewers first. */
    suspend fun fetchItems(page: Int): List<LiveRoomCard> {
        // A missing data object leaves a null array, which parseRooms turns into an empty list.
        val data = LiveSearchCalls.get(
            "/xlive/web-interface/v1/second/getUserRecommend",
            mapOf("page" to page, "page_size" to 30, "platform" to "web"),
        ).optJSONObject("data")
        return parseRooms(data?.optJSONArray("list"))
    }

    /**
     * One page (from 1) of the logged-in user's followed rooms, live ones first. Without a login
     * the service's -101 arrives as BiliApiException.
     */
    suspend fun fetchPage(page: Int, pageSize: Int): PageResponse {
        val data = LiveSearchCalls.get(
            "/xlive/web-ucenter/user/following",
            mapOf("page" to page, "page_size" to pageSize, "ignoreRecord" to 1, "hit_ab" to "true"),
        ).optJSONObject("data")
        val items = parseRooms(data?.optJSONArray("list"))
        val totalPage = data?.optInt("totalPage", 0) ?: 0
        // More pages exist while page < totalPage: page 2 of 3 has more, page 3 of 3 does not.
        // Without data, totalPage is 0, so no pages follow and the count falls back to the rooms
        // parsed.
        return PageResponse(items, page, page < totalPage, data?.optInt("count", items.size) ?: items.size)
    }

    /**
     * One page (from 1) of the live rooms of an area: aid 0 means every child area of pid.
     * sortType "online" puts the most viewers first, "live_time" the latest start.
     */
    suspend fun fetchAreaRooms(pid: Int, aid: Int, page: Int, pageSize: Int, sortType: String): List<LiveRoomCard> {
        val data = LiveSearchCalls.get(
            "/xlive/web-interface/v1/second/getList",
            mapOf(
                "platform" to "web",
                "parent_area_id" to pid,
                "area_id" to aid,
                "page" to page,
                "page_size" to pageSize,
                "sort_type" to sortType,
            ),
        ).optJSONObject("data")
        return parseRooms(data?.optJSONArray("list"))
    }

    /** Reports that the user entered the room (login and csrf needed). */
    suspend fun reportRoomEntry(roomId: Long) {
        // The answer is not read; the call returns once the post completes.
        LiveSearchCalls.post(
            "/xlive/web-room/v1/index/roomEntryAction",
            mapOf("room_id" to roomId, "platform" to "pc"),
        )
    }

    /**
     * The play URL of a live room at quality qn: the quality served, the accepted qualities with
     * their descriptions, and the playback lines (durl entries, each with its order).
     */
    suspend fun fetchLivePlayUrl(roomId: Long, qn: Int): LivePlayUrl {
        val data = LiveSearchCalls.get(
            "/room/v1/Room/playUrl",
            mapOf("cid" to roomId, "qn" to qn, "platform" to "web"),
        ).optJSONObject("data") ?: JSONObject()
        val accept = data.optJSONArray("accept_quality") ?: JSONArray()
        // Entries are read whether they are strings or numbers: "80" and 80 both give 80, and a
        // string that is not an integer falls back to optInt.
        val acceptQn = (0 until accept.length()).map { accept.optString(it).toIntOrNull() ?: accept.optInt(it) }
        val qnDesc = HashMap<Int, String>()
        val descriptions = data.optJSONArray("quality_description") ?: JSONArray()
        for (i in 0 until descriptions.length()) {
            val item = descriptions.optJSONObject(i) ?: continue
            // A repeated qn keeps the last description.
            qnDesc[item.optInt("qn")] = item.optString("desc")
        }
        val lines = G3.b_2<LivePlayLine>()
        val durl = data.optJSONArray("durl") ?: JSONArray()
        for (i in 0 until durl.length()) {
            val item = durl.optJSONObject(i) ?: continue
            val url = item.optString("url")
            // Lines with a blank url are skipped, and a line without an order takes its position
            // counted from 1, so the second entry gets 2.
            if (url.isNotBlank()) lines.add(LivePlayLine(item.optInt("order", i + 1), url))
        }
        // Without current_qn, the requested qn is reported as the one served.
        return LivePlayUrl(data.optInt("current_qn", qn), acceptQn, qnDesc, lines)
    }

    /** The super chats shown in the room now; entries that do not parse are left out. */
    suspend fun fetchSuperChats(roomId: Long): List<LiveSuperChat> {
        val data = LiveSearchCalls.get("/av/v1/SuperChat/getMessageList", mapOf("room_id" to roomId))
            .optJSONObject("data")
        // A missing list parses as empty, giving no super chats.
        return LiveSearchCalls.parse(BuildListContinuation(data?.optJSONArray("list") ?: JSONArray(), null))
    }

    /** The live chat of a room: the token its join packet carries and the chat hosts with their ports. */
    suspend fun fetchDanmuInfo(roomId: Long): LiveDanmuInfo {
        val data = LiveSearchCalls.get("/xlive/web-room/v1/index/getDanmuInfo", mapOf("id" to roomId, "type" to 0))
            .optJSONObject("data") ?: JSONObject()
        val hosts = ArrayList<LiveDanmuHost>()
        val list = data.optJSONArray("host_list") ?: JSONArray()
        for (i in 0 until list.length()) {
            val item = list.optJSONObject(i) ?: continue
            val host = item.optString("host")
            // Hosts with a blank name are left out, and missing ports read as 0.
            if (host.isNotBlank()) hosts.add(LiveDanmuHost(host, item.optInt("wss_port"), item.optInt("ws_port")))
        }
        return LiveDanmuInfo(data.optString("token"), hosts)
    }
}
