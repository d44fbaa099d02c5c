/*
 * Runs the video-related web requests and turns their answers into app objects. Every request goes
 * through get, which calls AppSession.apiClient on Dispatchers.IO. Most answers are then narrowed
 * by data to their data object, while the related and tag answers take their data array straight
 * from the root. The detail is built here by parseDetail and its helpers on Dispatchers.Default;
 * the other answers are handed, with this repository and the request, to a parser object that
 * parse casts to a suspend lambda and runs on Dispatchers.Default. No state is kept between calls.
 */
package api.feed.parse

import app.playurl.PlayUrlRepository
import app.video.PlayStreamSet
import app.video.VideoPlayRequest
import app.keys.AppSession
import app.video.ArchiveRelatedPage
import app.video.ArchiveRelatedRequest
import app.video.PlaybackSessionRequest
import app.video.SubtitleListResult
import app.video.UgcSeasonArchivesPage
import app.video.UgcSeasonArchivesRequest
import app.video.VideoCardPage
import app.video.VideoCollectionSectionsPage
import app.video.VideoCollectionSectionsRequest
import app.video.VideoDetail
import app.video.VideoDetailPage
import app.video.VideoDetailRequest
import app.video.VideoDetailStat
import app.video.VideoDimension
import app.video.VideoListRequest
import app.video.VideoOnlineStatus
import app.video.VideoOnlineStatusRequest
import app.video.VideoOwner
import app.video.VideoTagsPage
import app.video.VideoTagsRequest
import app.video.VideoUgcSeason
import app.video.VideoUgcSeasonEpisode
import app.video.VideoUgcSeasonSection
import app.feed.PlaySource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ArchiveListRequest
import model.ImageIndexPage
import model.ImageIndexRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The web requests about videos: a video's detail, its related videos, the popular list, an
 * uploader's collections with their videos and the player info of a part (its subtitle tracks).
 * Each request blocks on Dispatchers.IO through AppSession.apiClient and its answer goes through
 * the parser lambda of this package for it; a non-zero service code arrives as a BiliApiException
 * (for example -404 for an unknown video).
 */
class FeedRepository {
    /** The card readers that the parser lambdas use. */
    @JvmField
    val parser = FeedParser()

    /** The detail of the video the request names (bvid, else aid): parts, owner, counts, collection. */
    suspend fun fetchVideoDetail(request: VideoDetailRequest): VideoDetail {
        // A blank bvid or a non-positive aid is passed as null, so only a usable identifier
        // carries a value.
        val data = data(
            get(
                "/x/web-interface/view",
                mapOf("bvid" to request.bvid?.takeIf { it.isNotBlank() }, "aid" to request.aid?.takeIf { it > 0L }),
            ),
        )
        // The answer is read on Dispatchers.Default, off the IO dispatcher, once the request has
        // returned.
        return withContext(Dispatchers.Default) { parseDetail(request, data) }
    }

    /** The videos related to the request's video (bvid, else aid). */
    suspend fun fetchArchiveRelated(request: ArchiveRelatedRequest): ArchiveRelatedPage {
        val root = get(
            "/x/web-interface/archive/related",
            mapOf("bvid" to request.bvid?.takeIf { it.isNotBlank() }, "aid" to request.aid?.takeIf { it > 0L }),
        )
        // The related answer holds an array directly under data, so data() is not used; a missing
        // array gives an empty list.
        val items: List<*> = parse(TagListParser(this, root.optJSONArray("data") ?: JSONArray(), null))
        return ArchiveRelatedPage(PlaySource.WEB, request, items)
    }

    /** A page of the popular list (request.page from 1, request.pageSize videos). */
    suspend fun loadVideoPage(request: VideoListRequest): VideoCardPage {
        // request.page and request.pageSize go out unchanged as pn and ps.
        val data = data(get("/x/web-interface/popular", mapOf("pn" to request.page, "ps" to request.pageSize)))
        return parse(VideoListParser(this, data, request, null))
    }

    /** A page of the videos of an uploader's collection (season). */
    suspend fun fetchUgcSeasonArchives(request: UgcSeasonArchivesRequest): UgcSeasonArchivesPage {
        // The collection's page and sort options go out as given, without checks here.
        val data = data(
            get(
                "/x/polymer/web-space/seasons_archives_list",
                mapOf(
                    "mid" to request.mid,
                    "season_id" to request.seasonId,
                    "page_num" to request.pageNum,
                    "page_size" to request.pageSize,
                    "sort_reverse" to request.sortReverse,
                ),
            ),
        )
        return parse(PageSummaryParser(this, data, request, null))
    }

    /** A page of an uploader's collections: seasons, then series, each with its first videos. */
    suspend fun fetchVideoCollectionSections(request: VideoCollectionSectionsRequest): VideoCollectionSectionsPage {
        val data = data(
            get(
                "/x/polymer/web-space/seasons_series_list",
                mapOf("mid" to request.mid, "page_num" to request.pageNum, "page_size" to request.pageSize),
            ),
        )
        return parse(SeasonListParser(this, data, request, null))
    }

    /**
     * The player info of the part request.cid of the video request.bvid: its subtitle tracks
     * (language, label, body link), whether a login would show more, and the answer's other fields.
     */
    suspend fun getPlayerInfo(request: PlaybackSessionRequest): SubtitleListResult {
        val data = data(get("/x/player/wbi/v2", mapOf("bvid" to request.bvid, "cid" to request.cid)))
        return parse(SubtitleListParser(this, data, request, null))
    }

    /** A page of the videos of an uploader's series (request.pageNumber from 1), newest first unless request.sort says "asc". */
    suspend fun fetchArchiveList(request: ArchiveListRequest): VideoCardPage {
        // Every option goes out unchanged; request.onlyNormal is sent as only_normal with no
        // default applied here.
        val data = data(
            get(
                "/x/series/archives",
                mapOf(
                    "mid" to request.mid,
                    "series_id" to request.seriesId,
                    "only_normal" to request.onlyNormal,
                    "sort" to request.sort,
                    "pn" to request.pageNumber,
                    "ps" to request.pageSize,
                ),
            ),
        )
        return parse(PagedResultParser(this, data, request, null))
    }

    /** The seek-bar preview sprite sheets of the part request.cid of the video request.bvid, with the frame times. */
    suspend fun fetchImageIndex(request: ImageIndexRequest): ImageIndexPage {
        // The index value 1 is sent on every request; the caller cannot change it.
        val data = data(get("/x/player/videoshot", mapOf("bvid" to request.bvid, "cid" to request.cid, "index" to 1)))
        return parse(ImageIndexParser(this, data, request, null))
    }

    /** The channel tags of the request's video (bvid, else aid); each opens the tag page. */
    suspend fun fetchVideoTags(request: VideoTagsRequest): VideoTagsPage {
        val root = get(
            "/x/tag/archive/tags",
            mapOf("bvid" to request.bvid?.takeIf { it.isNotBlank() }, "aid" to request.aid?.takeIf { it > 0L }),
        )
        // As with related videos, the tags come as an array straight under data; without one the
        // parser gets an empty array.
        return parse(TagInfoParser(this, root.optJSONArray("data") ?: JSONArray(), request, null))
    }

    /**
     * How many watch the part request.cid of the video request.bvid now: the total over every
     * client and the count on the web, as texts (such as "1000+"), each with whether it is shown.
     */
    suspend fun fetchOnlineStatus(request: VideoOnlineStatusRequest): VideoOnlineStatus {
        val data = data(get("/x/player/online/total", mapOf("bvid" to request.bvid, "cid" to request.cid)))
        // A missing show_switch object reads as empty, so both shown flags come out false.
        val shown = data.optJSONObject("show_switch") ?: JSONObject()
        return VideoOnlineStatus(
            request,
            data.optString("total", "").takeIf { it.isNotBlank() },
            data.optString("count", "").takeIf { it.isNotBlank() },
            shown.optBoolean("total", false),
            shown.optBoolean("count", false),
        )
    }

    private fun parseDetail(request: VideoDetailRequest, data: JSONObject): VideoDetail {
        // A detail without an owner object gets a null owner rather than an empty one.
        val owner = data.optJSONObject("owner")?.let(::owner)
        val pages = ArrayList<VideoDetailPage>()
        val pageArray = data.optJSONArray("pages") ?: JSONArray()
        for (i in 0 until pageArray.length()) {
            // Pages that are not objects or lack a positive cid are skipped, so the list may be
            // shorter than the served array.
            val page = pageArray.optJSONObject(i) ?: continue
            val cid = page.optLong("cid")
            if (cid <= 0L) continue
            // A page without a page number takes its position plus one, counted over the served
            // array: the third element gives 3 even when an earlier one was skipped. A zero
            // duration becomes null.
            pages.add(
                VideoDetailPage(
                    cid,
                    page.optInt("page", i + 1),
                    page.optString("part", ""),
                    page.optInt("duration").takeIf { it > 0 },
                    page.optJSONObject("dimension")?.let(::dimension),
                ),
            )
        }
        // bvid falls back to the request's bvid, then to an empty string; blank texts and
        // non-positive numbers turn null.
        return VideoDetail(
            request,
            positive(data.optLong("aid")),
            data.optString("bvid", request.bvid ?: ""),
            positive(data.optLong("cid")),
            data.optString("title", ""),
            data.optString("desc", ""),
            data.optString("pic", "").takeIf { it.isNotBlank() },
            data.optInt("tid").takeIf { it > 0 },
            data.optString("tname", "").takeIf { it.isNotBlank() },
            data.optString("redirect_url", "").takeIf { it.isNotBlank() },
            owner,
            stat(data.optJSONObject("stat") ?: JSONObject()),
            positive(data.optLong("pubdate")),
            positive(data.optLong("duration")),
            data.optJSONObject("dimension")?.let(::dimension),
            pages,
            data.optJSONObject("ugc_season")?.let(::ugcSeason),
            emptyList<Any>(),
            null,
        )
    }

    private fun ugcSeason(season: JSONObject): VideoUgcSeason? {
        // A season without a positive id yields null, and the detail then has no collection.
        val id = positive(season.optLong("id")) ?: return null
        val sections = ArrayList<VideoUgcSeasonSection>()
        val sectionArray = season.optJSONArray("sections") ?: JSONArray()
        for (i in 0 until sectionArray.length()) {
            val section = sectionArray.optJSONObject(i) ?: continue
            val episodes = ArrayList<VideoUgcSeasonEpisode>()
            val episodeArray = section.optJSONArray("episodes") ?: JSONArray()
            for (j in 0 until episodeArray.length()) {
                val episode = episodeArray.optJSONObject(j) ?: continue
                val bvid = episode.optString("bvid", "")
                // Episodes that aren't objects or lack a bvid are skipped.
                if (bvid.isBlank()) continue
                // Most episode fields come from the nested arc object, which reads as empty when
                // missing; the title prefers the episode's own title and falls back to the arc's.
                val arc = episode.optJSONObject("arc") ?: JSONObject()
                episodes.add(
                    VideoUgcSeasonEpisode(
                        bvid,
                        positive(episode.optLong("cid")),
                        positive(episode.optLong("aid")),
                        episode.optString("title", arc.optString("title", "")),
                        arc.optString("pic", "").takeIf { it.isNotBlank() },
                        arc.optInt("duration").takeIf { it > 0 },
                        arc.optJSONObject("author")?.let(::owner),
                        stat(arc.optJSONObject("stat") ?: JSONObject()),
                        positive(arc.optLong("pubdate")),
                    ),
                )
            }
            // A section is kept even when all its episodes were skipped.
            sections.add(VideoUgcSeasonSection(episodes))
        }
        return VideoUgcSeason(
            id,
            season.optString("title", ""),
            season.optInt("ep_count").takeIf { it > 0 },
            positive(season.optLong("mid")),
            sections,
        )
    }

    /**
     * The mid is kept as served, even 0; only a blank face becomes null.
     */
    private fun owner(owner: JSONObject): VideoOwner =
        VideoOwner(owner.optLong("mid"), owner.optString("name", ""), owner.optString("face", "").takeIf { it.isNotBlank() })

    /**
     * The favourite count comes from favorite when that key exists, else from fav; a stat object
     * missing every key gives all nulls.
     */
    private fun stat(stat: JSONObject): VideoDetailStat =
        VideoDetailStat(
            count(stat, "view"),
            count(stat, "danmaku"),
            count(stat, "reply"),
            count(stat, "like"),
            count(stat, "coin"),
            count(stat, "favorite") ?: count(stat, "fav"),
        )

    private fun dimension(dimension: JSONObject): VideoDimension? {
        val width = dimension.optInt("width")
        val height = dimension.optInt("height")
        // Both sides must be positive, otherwise there is no dimension; rotate defaults to 0.
        return if (width > 0 && height > 0) VideoDimension(width, height, dimension.optInt("rotate")) else null
    }

    /**
     * Keeps absent apart from zero: a missing key gives null, while a present key gives its value
     * with negatives raised to 0, so -1 becomes 0 and an unreadable value also gives 0.
     */
    private fun count(stat: JSONObject, key: String): Long? = if (stat.has(key)) stat.optLong(key).coerceAtLeast(0L) else null

    /**
     * Zero and negative ids, times and durations become null.
     */
    private fun positive(value: Long): Long? = value.takeIf { it > 0L }

    private suspend fun get(path: String, query: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) { AppSession.apiClient.getApi(path, query) }

    /**
     * A missing or non-object data field becomes an empty object, so readers see defaults instead
     * of null.
     */
    private fun data(root: JSONObject): JSONObject = root.optJSONObject("data") ?: JSONObject()

    /** The play URLs of an uploaded video's part (PlayUrlRepository.fetchUgcPlayUrl); resumed through ArticleLoadContinuation. */
    suspend fun loadArticle(request: VideoPlayRequest): PlayStreamSet = PlayUrlRepository().fetchUgcPlayUrl(request)

    /** The play URLs of a series episode (PlayUrlRepository.fetchPgcPlayUrl); resumed through CommentLoadContinuation. */
    suspend fun loadComments(request: VideoPlayRequest): PlayStreamSet = PlayUrlRepository().fetchPgcPlayUrl(request)

    /** Runs one of this package's parser lambdas (a suspend (CoroutineScope) -> T) off the main thread. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> parse(parser: Any): T =
        withContext(Dispatchers.Default, parser as suspend CoroutineScope.() -> T)
}
