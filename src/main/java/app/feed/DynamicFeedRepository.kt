/*
 * Wraps the video service's feed, relation, favourite, series, danmaku and live requests, and
 * caches a few answers. Each request goes through the private get, getJson or post helpers on
 * Dispatchers.IO. data() then unwraps the answer, and parse runs the matching parser object on
 * Dispatchers.Default. Every list of video cards that passes through is also handed to remember,
 * which fills the aid-to-bvid table that bvidFromAid reads. Two volatile single-entry caches hold
 * the live area list and the current user's danmaku block rules, each stamped with the time it was
 * fetched.
 */
package app.feed

import a4.e as TextRegex
import api.feed.parse.FeedParser
import api.feed.parse.FeedRepository
import app.feed.card.CardFilter
import app.feed.card.Following
import app.feed.card.LiveAreaParent
import app.feed.card.SeasonDetail
import app.feed.card.VideoCardInfo
import app.keys.AppSession
import app.net.ApiClient
import blbl.cat3399.proto.dmview.DmWebViewReply
import app.video.ArchiveRelatedRequest
import app.video.UgcSeasonArchivesPage
import app.video.UgcSeasonArchivesRequest
import app.video.VideoDetail
import app.video.VideoDetailRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Episode
import model.EpisodeGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * The feed, space, relation, favourite and series requests of the video service, and the static
 * helpers that the card parsers share (badges, durations, counts, video ids). Each request blocks
 * on Dispatchers.IO through AppSession.apiClient and hands the answer to the first-commit parser
 * lambda for it; a non-zero service code arrives as a BiliApiException (for example -101 without a
 * login). Writes send the session's csrf cookie as the form field csrf; without it they throw
 * IllegalStateException("missing_csrf"), the text the callers turn into a re-login hint. Video
 * details, related videos and collection archives go through FeedRepository.
 */
object DynamicFeedRepository {
    /** The same object, for Java callers that read a field of that name. */
    @JvmField
    val instance: DynamicFeedRepository = this

    /** A video id of the "BV" form (BV and ten letters or digits), as found in jump URLs. */
    @JvmField
    val bvidPattern: TextRegex = TextRegex("BV[0-9A-Za-z]{10}")

    /**
     * The same name is used twice: post reads the cookie by this name and sends its value under
     * this name as a form field.
     */
    private const val CSRF_COOKIE = "csrf"
    /**
     * This cookie holds the logged-in user's numeric id. Every "my ..." request parses it with
     * toLongOrNull. When the cookie is missing or not a number, those requests throw
     * BiliApiException(-101) before any network call, the same code the service gives without a
     * login.
     */
    private const val MID_COOKIE = "DedeUserID"

    /** Favourite folders of type 2 hold videos. */
    private const val FAV_TYPE_VIDEO = 2

    /** Page size of the uploader's video list in fetchDynamicPageByOffset and fetchArchive. */
    private const val SPACE_PAGE_SIZE = 30

    /** How long loadLiveAreas serves its cached list before asking again. */
    private const val LIVE_AREAS_TTL_MS = 30L * 60L * 1000L

    /** How long fetchFilters serves a user's rules before asking again. */
    private const val FILTER_TTL_MS = 10L * 60L * 1000L

    /**
     * Video details, related videos and collection archives are delegated to this instance instead
     * of being requested here.
     */
    private val videos = FeedRepository()

    /**
     * This is written only after a successful fetch and read without a lock. Two loads running at
     * once can both go to the network, and the last one to finish stays cached.
     */
    @Volatile
    private var liveAreas: LiveAreasCache? = null

    /**
     * This holds one entry for one mid. Loading rules for another user replaces the entry, so
     * switching accounts always refetches.
     */
    @Volatile
    private var dmFilter: DmFilterUserCache? = null

    /** The following and follower counts of one user. */
    data class RelationStat(val mid: Long, val following: Long, val followers: Long)

    /** One page of a user's followings, typed for Kotlin callers. */
    data class FollowingPage(val items: List<Following>, val page: Int, val hasMore: Boolean, val total: Int)

    // ---- static helpers of the card parsers ----

    /** The trimmed text, or null when it is null or blank. */
    @JvmStatic
    fun nonBlank(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }

    /** A badge text trimmed, or null when blank. */
    @JvmStatic
    fun cleanBadge(text: String?): String? = nonBlank(text)

    /** A badge text trimmed, or null when blank. */
    @JvmStatic
    fun normalizeBadge(text: String?): String? = nonBlank(text)

    /** The name of a series type: 1 番剧, 2 电影, 3 纪录片, 4 国创, 5 电视剧, 7 综艺; others null. */
    @JvmStatic
    fun seasonTypeName(type: Int): String? =
        when (type) {
            1 -> "番剧"
            2 -> "电影"
            3 -> "纪录片"
            4 -> "国创"
            5 -> "电视剧"
            7 -> "综艺"
            else -> null
        }

    /** The label of a series type, as seasonTypeName. */
    @JvmStatic
    fun seasonTypeLabel(type: Int): String? = seasonTypeName(type)

    /** Seconds of a duration text "m:ss" or "h:mm:ss" (or plain seconds); 0 when unreadable. */
    @JvmStatic
    fun parseDuration(text: String): Int {
        // Each part shifts the running total by 60 before it is added. For example, "1:02:03"
        // gives ((1*60)+2)*60+3 = 3723, and "90" gives 90.
        val parts = text.trim().split(':')
        var seconds = 0
        for (part in parts) {
            // One unreadable part makes the whole result 0: "1:x" gives 0, and so does an empty
            // text, because splitting it yields a single empty part.
            val value = part.trim().toIntOrNull() ?: return 0
            seconds = seconds * 60 + value
        }
        return seconds
    }

    /** A count text such as "1234", "1.2万" or "3亿" as a number; null when blank or unreadable. */
    @JvmStatic
    fun parseCount(text: String): Long? {
        // A trailing "+" is dropped first, so "999+" reads as 999 and "1.2万+" is treated like
        // "1.2万".
        var value = text.trim().removeSuffix("+")
        if (value.isEmpty()) return null
        var factor = 1.0
        // Only one unit suffix is removed. "1万亿" loses its 亿, leaves "1万" to parse, and gives
        // null.
        when {
            value.endsWith("万") -> {
                factor = 10_000.0
                value = value.dropLast(1)
            }
            value.endsWith("亿") -> {
                factor = 100_000_000.0
                value = value.dropLast(1)
            }
        }
        // Commas are removed, so "1,234" gives 1234. "3亿" gives 3 * 100000000 = 300000000. toLong
        // truncates the product toward zero.
        val number = value.trim().replace(",", "").toDoubleOrNull() ?: return null
        return (number * factor).toLong()
    }

    /** Whether a card is for supporters only: the flag, an electric-arc type or a "充电" badge. */
    @JvmStatic
    fun hasChargingBadge(badgeText: String?, elecArcType: Int, isChargingArc: Boolean): Boolean =
        isChargingArc || elecArcType > 0 || badgeText?.contains("充电") == true

    /**
     * The BV id of a numeric video id, when the client can tell it: the ids of cards it already
     * parsed. The service's own mapping is not computed here, so an unknown aid gives null and
     * the callers skip that card.
     */
    @JvmStatic
    fun bvidFromAid(aid: Long): String? = if (aid > 0L) knownBvids[aid] else null

    /**
     * The table grows with every distinct aid that remember sees, and nothing in this object
     * removes entries. A later card with the same aid overwrites the earlier bvid.
     */
    private val knownBvids = java.util.concurrent.ConcurrentHashMap<Long, String>()

    /**
     * Only VideoCardInfo entries with a positive aid and a non-blank bvid are stored. Every other
     * element of the list is ignored, so lists of mixed types can be passed as they are.
     */
    private fun remember(cards: List<*>) {
        for (card in cards) {
            if (card is VideoCardInfo) {
                val aid = card.aid
                if (aid != null && aid > 0L && card.bvid.isNotBlank()) knownBvids[aid] = card.bvid
            }
        }
    }

    // ---- login state ----

    /** The whole navigation answer (data.isLogin, mid, uname, face, money, level_info), whatever its code. */
    suspend fun fetchNavInfo(): JSONObject = getJson("/x/web-interface/nav", emptyMap())

    /** The navigation answer, as fetchNavInfo. */
    suspend fun fetchNav(): JSONObject = fetchNavInfo()

    /** How many users mid follows and how many follow mid. */
    suspend fun fetchUserStats(mid: Long): RelationStat {
        // When the answer leaves out mid, the requested mid is used. Missing counts read as 0,
        // because data() returns an empty object when there is no data.
        val data = data(get("/x/relation/stat", mapOf("vmid" to mid)))
        return RelationStat(data.optLong("mid", mid), data.optLong("following"), data.optLong("follower"))
    }

    // ---- dynamic feed ----

    /** A page of the followed uploaders' video posts, from offset (null for the newest). */
    suspend fun fetchDynamicPage(offset: String?): DynamicPage = fetch(offset)

    /**
     * A page of the followed uploaders' video posts after offset (null for the newest); with
     * updateBaseline > 0 the service counts the posts newer than that one.
     */
    suspend fun fetch(offset: String?, updateBaseline: Long = 0L): DynamicPage {
        // A blank offset and a non-positive baseline become null entries instead of being sent as
        // values. A baseline of 0 therefore asks for no count of newer posts.
        val data = data(
            get(
                "/x/polymer/web-dynamic/v1/feed/all",
                mapOf(
                    "type" to "video",
                    "offset" to offset?.takeIf { it.isNotBlank() },
                    "update_baseline" to updateBaseline.takeIf { it > 0L },
                ),
            ),
        )
        val items = data.optJSONArray("items") ?: JSONArray()
        // A missing has_more reads as false, so an answer without the flag ends paging.
        val page: DynamicPage = parse(ParseAllVideoCardsContinuation(items, data, data.optBoolean("has_more", false), null))
        // The cards are remembered after parsing, so bvidFromAid can resolve their aids later.
        remember(page.items)
        return page
    }

    /** Page (from 1) of the videos that the uploader mid posted, newest first. */
    suspend fun fetchDynamicPageByOffset(mid: Long, page: Int): PageResponse = fetchArchive(mid, page)

    /** Page (from 1) of the videos that the uploader mid posted, newest first. */
    suspend fun fetchArchive(mid: Long, page: Int): PageResponse {
        // The page size is fixed here, and the list is always sorted by publish time.
        val data = data(
            get("/x/space/wbi/arc/search", mapOf("mid" to mid, "pn" to page, "ps" to SPACE_PAGE_SIZE, "order" to "pubdate")),
        )
        val videos = data.optJSONObject("list")?.optJSONArray("vlist") ?: JSONArray()
        // When the page block is missing, the requested page and SPACE_PAGE_SIZE are used with a
        // count of 0.
        val pageInfo = data.optJSONObject("page") ?: JSONObject()
        val result: PageResponse = parse(
            SpaceArcSearchLambda(
                videos,
                pageInfo.optInt("pn", page),
                pageInfo.optInt("ps", SPACE_PAGE_SIZE),
                pageInfo.optInt("count", 0),
                mid,
                null,
            ),
        )
        remember(result.items)
        return result
    }

    /** The mids of followed uploaders with posts not seen yet. */
    suspend fun loadRecentUpdateIds(): Set<Long> {
        // This is the portal answer's list of uploaders. The parser reduces it to the mids of
        // those that have unseen posts.
        val data = data(get("/x/polymer/web-dynamic/v1/portal", emptyMap()))
        val upList = data.optJSONArray("up_list") ?: JSONArray()
        return parse(UpdatedMidsContinuation(upList, null))
    }

    /** Marks the posts of uploader mid as seen by opening that uploader's post list. */
    suspend fun clearRecentUpdate(mid: Long) {
        get("/x/polymer/web-dynamic/v1/feed/space", mapOf("host_mid" to mid))
    }

    // ---- relations ----

    /** Page (from 1) of the users that mid follows, in the order given ("desc": newest follow first). */
    suspend fun followings(mid: Long, page: Int, pageSize: Int, order: String?): PageResponse {
        // A blank order is sent as null, so the service's own default order applies.
        val data = data(
            get(
                "/x/relation/followings",
                mapOf("vmid" to mid, "pn" to page, "ps" to pageSize, "order" to order?.takeIf { it.isNotBlank() }),
            ),
        )
        val list = data.optJSONArray("list") ?: JSONArray()
        // The parser is told "desc" when order is null, which matches the service's default for an
        // order left out.
        return parse(FollowingListParser(list, mid, page, data.optInt("total", 0), order ?: "desc", pageSize, null))
    }

    /** Page (from 1) of the users that mid follows, newest follow first, or in the given order. */
    suspend fun fetchFollowings(mid: Long, page: Int, pageSize: Int, order: String?): FollowingPage {
        // Items of any type other than Following are dropped. The page, hasMore and total of the
        // untyped response are kept as they are.
        val response = followings(mid, page, pageSize, order)
        return FollowingPage(response.items.filterIsInstance<Following>(), response.page, response.hasMore, response.total)
    }

    /**
     * Page offset (from 1) of the logged-in user's followings, limit a page, in the order
     * feedKey (newest follow first when null). updatedAfter is the time the caller last loaded
     * the list; the answer does not depend on it.
     */
    suspend fun loadPage(updatedAfter: Long, offset: Int, limit: Int, feedKey: String?): PageResponse {
        // A page of 0 or below is raised to 1 before the request.
        val mid = AppSession.apiClient.getCookie(MID_COOKIE)?.toLongOrNull() ?: throw BiliApiException(-101, "账号未登录")
        return followings(mid, offset.coerceAtLeast(1), limit, feedKey)
    }

    /**
     * Follows (act 1) or unfollows (act 2) the user mid; reSrc tells where the action came from
     * (11: the uploader's page).
     */
    suspend fun modifyRelation(act: Int, reSrc: Int, mid: Long) {
        // This goes through post, so it needs the csrf cookie and throws missing_csrf without it.
        post("/x/relation/modify", mapOf("fid" to mid, "act" to act, "re_src" to reSrc))
    }

    /** modifyRelation under the player's names: isLike is the act, idType the source, id the user. */
    suspend fun reportToggle(isLike: Int, idType: Int, id: Long) = modifyRelation(isLike, idType, id)

    /** The uploader mid and whether the logged-in user follows them. */
    suspend fun fetchRelation(mid: Long): SpaceAccInfo {
        // A missing data block reads as attribute 0.
        val data = data(get("/x/relation", mapOf("fid" to mid)))
        val attribute = data.optInt("attribute", 0)
        // Only attribute 2 or 6 counts as following; every other value, 0 included, counts as not
        // following. The other fields are filled with an empty string and nulls, because this call
        // reads only the relation.
        return SpaceAccInfo(mid, "", null, null, attribute == 2 || attribute == 6)
    }

    // ---- region and collection lists ----

    /**
     * Page (from 1) of the newest videos of region rid, pageSize a page. kind is kept for the
     * callers of the four-argument form; the list does not depend on it.
     */
    suspend fun fetchPage(rid: Long, page: Int, pageSize: Int, kind: Int = 0): PageResponse {
        // The kind argument is not part of the query.
        val data = data(get("/x/web-interface/dynamic/region", mapOf("rid" to rid, "pn" to page, "ps" to pageSize)))
        val archives = data.optJSONArray("archives") ?: JSONArray()
        // The cards are parsed from archives, and those parsed items are what remember stores.
        val items = FeedParser.parseArchives(archives)
        remember(items)
        val pageInfo = data.optJSONObject("page") ?: JSONObject()
        val total = pageInfo.optInt("count", 0)
        val number = pageInfo.optInt("num", page)
        val size = pageInfo.optInt("size", pageSize)
        // With a total, the page has more when num*size < count: for a count of 95 and size 30,
        // page 3 gives 90 < 95, so there is more, while page 4 gives 120, so there is none.
        // Without a total, a full page of raw archives counts as "maybe more". An empty parsed
        // list always ends paging.
        val hasMore = items.isNotEmpty() && (if (total > 0) number * size < total else archives.length() >= size)
        return PageResponse(items, number, hasMore, total)
    }

    /**
     * Page (from 1; 0 counts as 1) of the collection (season) seasonId that uploader mid made,
     * pageSize a page, in its own order or reversed.
     */
    suspend fun seasonArchives(mid: Long, seasonId: Long, page: Int, pageSize: Int, sortReverse: Boolean): UgcSeasonArchivesPage =
        videos.fetchUgcSeasonArchives(UgcSeasonArchivesRequest(mid, seasonId, page.coerceAtLeast(1), pageSize, sortReverse))

    /** Page of the collection end of uploader start (see seasonArchives). */
    suspend fun fetchArchives(page: Int, pageSize: Int, start: Long, end: Long): UgcSeasonArchivesPage =
        seasonArchives(start, end, page, pageSize, false)

    /** Page of the collection myInfoMidOverride of uploader followingsMidOverride (see seasonArchives). */
    suspend fun fetchPage(page: Int, ps: Int, followingsMidOverride: Long, myInfoMidOverride: Long): UgcSeasonArchivesPage =
        seasonArchives(followingsMidOverride, myInfoMidOverride, page, ps, false)

    /** The first page of the collection end of uploader start, as cards. */
    suspend fun fetchListByRange(key: String, start: Long?, end: Long?): List<VideoCardInfo> {
        // A null or non-positive season id gives an empty list without a request. The key is not
        // used, and only the first 30 entries are ever returned.
        if (start == null || end == null || end <= 0L) return emptyList()
        return seasonArchives(start, end, 1, 30, false).items.filterIsInstance<VideoCardInfo>()
    }

    // ---- videos ----

    /** The detail of the video bvid. */
    suspend fun fetchByKey(bvid: String): VideoDetail = videos.fetchVideoDetail(VideoDetailRequest(bvid, null, 2))

    /** The detail of the video aid. */
    suspend fun fetchByAid(aid: Long): VideoDetail = videos.fetchVideoDetail(VideoDetailRequest(null, aid, 1))

    /** The detail of the video bvid, as fetchByKey. */
    suspend fun videoDetail(bvid: String): VideoDetail = fetchByKey(bvid)

    /** The detail of the video aid, as fetchByAid. */
    suspend fun videoDetailByAid(aid: Long): VideoDetail = fetchByAid(aid)

    /** The detail of the video bvid, as fetchByKey. */
    suspend fun fetchDetailByBvid(bvid: String): VideoDetail = fetchByKey(bvid)

    /** The detail of the video aid, as fetchByAid. */
    suspend fun fetchDetailByAid(aid: Long): VideoDetail = fetchByAid(aid)

    /** The detail of the video bvid, whose owner is the uploader looked for. */
    suspend fun searchUp(bvid: String): VideoDetail = fetchByKey(bvid)

    /** The detail of the video aid, whose owner is the uploader looked for. */
    suspend fun fetchUp(aid: Long): VideoDetail = fetchByAid(aid)

    /** The videos related to bvid (else aid). */
    suspend fun fetchList(bvid: String, aid: Long?): List<VideoCardInfo> = requestRecommendations(bvid, aid)

    /** The videos related to bvid (else aid). */
    suspend fun requestRecommendations(bvid: String, aid: Long?): List<VideoCardInfo> {
        // The aid is sent only when bvid is blank and the aid is positive. A blank bvid becomes
        // null, so a non-blank bvid always takes precedence.
        val request = ArchiveRelatedRequest(aid?.takeIf { it > 0L && bvid.isBlank() }, bvid.takeIf { it.isNotBlank() })
        val items = videos.fetchArchiveRelated(request).items.filterIsInstance<VideoCardInfo>()
        remember(items)
        return items
    }

    /**
     * The videos that a keyword search finds (first page, by relevance), without the video
     * excludeAid that the player shows; the candidates for the video to play next.
     */
    suspend fun fetchFeed(keyword: String, excludeAid: Long?): List<VideoCardInfo> {
        // The search is always the first page of video results, in the service's default order.
        val data = data(get("/x/web-interface/search/type", mapOf("search_type" to "video", "keyword" to keyword, "page" to 1)))
        val cards: List<*> = parse(VideoListParser(data.optJSONArray("result") ?: JSONArray(), null))
        // When excludeAid is null, every card is kept. A card with a null aid is never equal to a
        // non-null excludeAid, so such cards are kept as well.
        val items = cards.filterIsInstance<VideoCardInfo>().filter { excludeAid == null || it.aid != excludeAid }
        remember(items)
        return items
    }

    // ---- favourites ----

    /**
     * The favourite folders that the user upMid made, each telling whether the video aid is in
     * it.
     */
    suspend fun queryTimeRange(aid: Long, upMid: Long): List<FavFolderWithState> {
        // The video's aid goes as rid, so each folder reports whether it holds that video.
        // fetchMyFavFolders passes 0, which asks about no particular video.
        val data = data(
            get("/x/v3/fav/folder/created/list-all", mapOf("up_mid" to upMid, "rid" to aid, "type" to FAV_TYPE_VIDEO)),
        )
        val list = data.optJSONArray("list") ?: JSONArray()
        return parse(FavoriteFolderParser(list, null))
    }

    /** The favourite folders that the logged-in user made (none of them holding a given video). */
    suspend fun fetchMyFavFolders(): List<FavFolderWithState> {
        // The mid comes from the login cookie and is never taken from the caller. Without the
        // cookie this throws before the request.
        val mid = AppSession.apiClient.getCookie(MID_COOKIE)?.toLongOrNull() ?: throw BiliApiException(-101, "账号未登录")
        return queryTimeRange(0L, mid)
    }

    /** Page (from 1) of the videos in the favourite folder mediaId, newest added first. */
    suspend fun fetchFavFolderItems(mediaId: Long, page: Int, pageSize: Int): PageResponse {
        // The returned page number is the one requested; the answer's own page number is not read.
        val data = data(get("/x/v3/fav/resource/list", mapOf("media_id" to mediaId, "pn" to page, "ps" to pageSize)))
        val items: List<VideoCardInfo> = parse(FavoriteItemParser(data.optJSONArray("medias") ?: JSONArray(), null))
        remember(items)
        // The total comes from the folder's info block, and a missing block gives 0.
        val total = data.optJSONObject("info")?.optInt("media_count", 0) ?: 0
        return PageResponse(items, page, data.optBoolean("has_more", false), total)
    }

    /** The logged-in user's watch-later list. */
    suspend fun fetchWatchLater(): List<VideoCardInfo> {
        // A missing list gives an empty result, not an exception.
        val data = data(get("/x/v2/history/toview", emptyMap()))
        val items = FeedParser.parseArchives(data.optJSONArray("list") ?: JSONArray())
        remember(items)
        return items
    }

    /** The videos the logged-in user liked lately. */
    suspend fun fetchLikedVideos(): List<VideoCardInfo> {
        val mid = AppSession.apiClient.getCookie(MID_COOKIE)?.toLongOrNull() ?: throw BiliApiException(-101, "账号未登录")
        // The liked list of the logged-in user is read by that user's mid from the cookie.
        val data = data(get("/x/space/like/video", mapOf("vmid" to mid)))
        val items = FeedParser.parseArchives(data.optJSONArray("list") ?: JSONArray())
        remember(items)
        return items
    }

    /** Page (from 1) of the series the logged-in user follows: type 1 anime, 2 films and dramas. */
    suspend fun fetchFollowedSeasons(type: Int, page: Int, pageSize: Int): PageResponse {
        val mid = AppSession.apiClient.getCookie(MID_COOKIE)?.toLongOrNull() ?: throw BiliApiException(-101, "账号未登录")
        val data = data(get("/x/space/bangumi/follow/list", mapOf("type" to type, "vmid" to mid, "pn" to page, "ps" to pageSize)))
        val items: List<*> = parse(SeasonProgressParser(data.optJSONArray("list") ?: JSONArray(), null))
        val total = data.optInt("total", 0)
        // For example, page 2 with 20 a page and a total of 45 gives 40 < 45, so there is more. An
        // empty page always stops paging, whatever the total says.
        return PageResponse(items, page, items.isNotEmpty() && page * pageSize < total, total)
    }

    /** fetchFollowedSeasons, under the name its resume frame RepositoryContinuation calls. */
    suspend fun loadData(type: Int, page: Int, pageSize: Int): PageResponse = fetchFollowedSeasons(type, page, pageSize)

    /** The favourite folders of upMid with the video aid's state, as queryTimeRange. */
    suspend fun fetchRange(aid: Long, upMid: Long): List<FavFolderWithState> = queryTimeRange(aid, upMid)

    /** Adds the video aid to the folders addIds and takes it out of removeIds. */
    suspend fun updateFavoriteFolders(aid: Long, addIds: List<Long>, removeIds: List<Long>) =
        DanmakuRepository.requestFavoriteList(aid, addIds, removeIds)

    /** Adds the video rid to the folders addIds and takes it out of delIds, as updateFavoriteFolders. */
    suspend fun updateFavorite(rid: Long, addIds: List<Long>, delIds: List<Long>) = updateFavoriteFolders(rid, addIds, delIds)

    // ---- coins ----

    /**
     * Gives the video multiply coins (1 or 2), liking it too when selectLike. Code 34005: the
     * video already has as many coins from this user as it may.
     */
    suspend fun coin(bvid: String, aid: Long?, multiply: Int, selectLike: Boolean) =
        DanmakuRepository.donateCoin(bvid, aid, multiply, selectLike)

    // ---- series ----

    /** The series season seasonId: its main episodes and the groups of the others (see fetchSeason). */
    suspend fun fetchBySeasonId(seasonId: Long): SeasonDetail = fetchSeason(mapOf("season_id" to seasonId))

    /** The series season that the episode epId belongs to (see fetchSeason). */
    suspend fun fetchByEpId(epId: Long): SeasonDetail = fetchSeason(mapOf("ep_id" to epId))

    /** The series season seasonId, as fetchBySeasonId, for the player's episode list. */
    suspend fun fetchPgcDetail(seasonId: Long): SeasonDetail = fetchBySeasonId(seasonId)

    /** The series season of the episode epId, as fetchByEpId, when the player knows no season id. */
    suspend fun fetchDetailByFallback(epId: Long): SeasonDetail = fetchByEpId(epId)

    /**
     * A season's detail (result{season_id, title, cover, episodes[], section[]}): SectionMerger
     * keeps the main episodes in order and groups the sections' episodes under their titles, with
     * trailers and extras of the main list last under 其他内容. Code -404: no such season or
     * episode.
     */
    private suspend fun fetchSeason(query: Map<String, Any?>): SeasonDetail {
        // The series answer keeps its payload under "result", not "data", so data() is not used. A
        // missing result gives an empty object, which yields an empty detail with season id 0.
        val result = get("/pgc/view/web/season", query).optJSONObject("result") ?: JSONObject()
        val split: Pair<List<Episode>, List<EpisodeGroup>> = parse(
            SectionMerger(result.optJSONArray("episodes") ?: JSONArray(), result.optJSONArray("section") ?: JSONArray(), null),
        )
        // A blank cover becomes null through nonBlank, while a missing title stays an empty
        // string.
        return SeasonDetail(
            result.optLong("season_id"),
            result.optString("title", ""),
            nonBlank(result.optString("cover", "")),
            split.first,
            split.second,
        )
    }

    /** Follows (url .../follow/add) or unfollows (url .../follow/del) the series seasonId. */
    suspend fun postFollow(url: String, seasonId: Long): PgcFollowActionResult {
        // The url is the full action path chosen by the caller. The season is sent with the csrf
        // field that post adds.
        val root = post(url, mapOf("season_id" to seasonId))
        val result = root.optJSONObject("result") ?: JSONObject()
        // has() is checked first, so a missing status becomes null and stays distinct from a
        // status of 0. A blank toast also becomes null.
        val status = if (result.has("status")) result.optInt("status") else null
        return PgcFollowActionResult(status, nonBlank(result.optString("toast")))
    }

    /** A page of recommended anime series after cursor (null for the first), for app build. */
    suspend fun fetchBangumiRecommend(cursor: String?, build: Int): CursorPage {
        // This uses the same path as fetchCinemaRecommend; only the name and the parser differ. A
        // blank cursor is sent as null.
        val root = get("/pgc/page/web/v3/feed", mapOf("name" to "anime", "cursor" to cursor?.takeIf { it.isNotBlank() }, "build" to build))
        return parse(CursorPageParser(root, null))
    }

    /** A page of the "猜你喜欢" films and dramas after cursor (null for the first), for app build. */
    suspend fun fetchCinemaRecommend(cursor: String?, build: Int): CursorPage {
        // The "cinema" feed is read by a different parser than the anime feed, since its answer is
        // laid out as modules.
        val root = get("/pgc/page/web/v3/feed", mapOf("name" to "cinema", "cursor" to cursor?.takeIf { it.isNotBlank() }, "build" to build))
        return parse(ModuleListParser(root, null))
    }

    // ---- danmaku view ----

    /**
     * The danmaku view of the part cid of the video aid: how its danmaku are split into segments
     * (count and length in ms), how many it has, and the user's danmaku switches (null when the
     * answer has none), read from the protobuf DmWebViewReply.
     */
    suspend fun fetchDanmakuWeb(cid: Long, aid: Long?): DanmakuWebView {
        // Only the network read runs on Dispatchers.IO. Protobuf parsing happens on the caller's
        // dispatcher.
        val bytes = withContext(Dispatchers.IO) {
            // A missing or non-positive aid is sent as null, and the part is addressed by cid
            // alone.
            client().getBytes("/x/v2/dm/web/view", mapOf("type" to 1, "oid" to cid, "pid" to aid?.takeIf { it > 0L }))
        }
        val reply = DmWebViewReply.parseFrom(bytes)
        val c = reply.dmSetting
        // Protobuf returns a default message for an unset field, so hasDmSetting tells a missing
        // block apart from one with every switch off.
        val setting = if (reply.hasDmSetting()) {
            // The reply's block* flags are negated here, so each value passed on is true when that
            // kind of danmaku is shown.
            DanmakuWebSetting(c.dmSwitch, !c.blockScroll, !c.blockTop, !c.blockBottom, !c.blockColor, !c.blockSpecial, c.aiSwitch, c.aiLevel)
        } else {
            null
        }
        // total arrives as a long and is narrowed with toInt.
        return DanmakuWebView(reply.dmSge.total.toInt(), reply.dmSge.pageSize, reply.count, setting)
    }

    // ---- danmaku block rules ----

    /**
     * The logged-in user's own danmaku block rules: keywords, regular expressions and, when
     * includeMidHashes, the mid hashes of blocked senders. Kept for FILTER_TTL_MS per user.
     * Code -101 without a login.
     */
    suspend fun fetchFilters(includeMidHashes: Boolean): CardFilter {
        // Without a login cookie the cache key is 0, so a logged-out call still fetches. The -101
        // from the service then surfaces as an exception.
        val mid = AppSession.apiClient.getCookie(MID_COOKIE)?.toLongOrNull() ?: 0L
        val cached = dmFilter
        // The cached rules are used only when they belong to the same mid and are less than
        // FILTER_TTL_MS old; otherwise they are fetched again.
        val filter = if (cached != null && cached.mid == mid && System.currentTimeMillis() - cached.fetchedAtMs < FILTER_TTL_MS) {
            cached.filter
        } else {
            val rules = data(get("/x/dm/filter/user", emptyMap())).optJSONArray("rule") ?: JSONArray()
            // The index is the rule type: 0 keywords, 1 regular expressions, 2 sender mid hashes,
            // matching CardFilter's constructor order. A rule with blank text or a type outside
            // 0..2 is skipped.
            val byType = List(3) { ArrayList<String>() }
            for (i in 0 until rules.length()) {
                val rule = rules.optJSONObject(i) ?: continue
                val text = rule.optString("filter", "").trim()
                val type = rule.optInt("type", -1)
                if (text.isNotEmpty() && type in 0..2) byType[type].add(text)
            }
            // The cache always stores the full filter, mid hashes included, so one entry serves
            // callers that ask with and without them.
            CardFilter(byType[0], byType[1], byType[2]).also { dmFilter = DmFilterUserCache(mid, System.currentTimeMillis(), it) }
        }
        // includeMidHashes only strips the third list from the returned copy. It never changes
        // what is cached.
        return if (includeMidHashes) filter else CardFilter(filter.keywords, filter.regexes, emptyList())
    }

    // ---- live ----

    /** The live parent areas with their child areas; cached for 30 minutes unless force. */
    suspend fun loadLiveAreas(force: Boolean): List<LiveAreaParent> {
        // The field is read once into a local, so the check and the return use the same entry even
        // if another load replaces it meanwhile.
        val cached = liveAreas
        if (!force && cached != null && System.currentTimeMillis() - cached.fetchedAtMs < LIVE_AREAS_TTL_MS) {
            return cached.items.filterIsInstance<LiveAreaParent>()
        }
        // The live area list is read from the top-level "data" array of this answer, not through
        // data().
        val root = get("/room/v1/Area/getList", emptyMap())
        val parents: List<LiveAreaParent> = parse<List<*>>(ParseLiveAreasJob(root.optJSONArray("data") ?: JSONArray(), null))
            .filterIsInstance<LiveAreaParent>()
        // The timestamp is taken after the fetch, so the 30 minutes run from when the answer
        // arrived.
        liveAreas = LiveAreasCache(System.currentTimeMillis(), parents)
        return parents
    }

    // ---- plumbing ----

    private fun client(): ApiClient = AppSession.apiClient

    /**
     * get goes through getApi. fetchNavInfo alone uses getJson, so that the navigation answer is
     * returned even when its code is not 0.
     */
    private suspend fun get(path: String, query: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) { client().getApi(path, query) }

    private suspend fun getJson(path: String, query: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) { client().getJson(path, query) }

    /**
     * The csrf check runs inside the IO block, so a missing cookie throws from this suspend call
     * before any request is sent.
     */
    private suspend fun post(path: String, form: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) {
            val client = client()
            val csrf = client.getCookie(CSRF_COOKIE)
            if (csrf.isNullOrBlank()) throw IllegalStateException("missing_csrf")
            // Map plus puts the csrf pair last, so it replaces any csrf key already in the form.
            client.postApi(path, form + (CSRF_COOKIE to csrf))
        }

    /**
     * A missing data block becomes an empty object, so callers read defaults (0, false, empty
     * arrays) instead of failing.
     */
    private fun data(root: JSONObject): JSONObject = root.optJSONObject("data") ?: JSONObject()

    /** Runs one of the first-commit parser lambdas (a suspend (CoroutineScope) -> T) off the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> parse(parser: Any): T =
        withContext(Dispatchers.Default, parser as suspend CoroutineScope.() -> T)
}
