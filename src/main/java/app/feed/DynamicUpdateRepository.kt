/*
 * Sends keyword searches by type and reads the search helper answers, and reads and submits the
 * skip segments of a video part. Everything sits in the companion, so callers use the static
 * functions and never need an instance. Search calls go through searchPage or straight to
 * LiveSearchCalls.get, and each hands the result array to a parser object that
 * LiveSearchCalls.parse runs. Skip-segment calls use OkHttp directly on Dispatchers.IO, through a
 * client without cookies, and their answers are turned into FetchResult or SubmitResult values
 * instead of exceptions.
 */
package app.feed

import app.feed.card.BangumiSeason
import app.feed.card.Following
import app.feed.card.LiveRoomCard
import app.feed.card.VideoCardInfo
import app.keys.AppSession
import java.io.IOException
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keyword search (videos, users, live rooms and series by type, suggestions, hot words and the
 * default word) and the skip segments of the community skip-segment service (reading a video
 * part's segments, submitting new ones). Search answers are read by the first commit's parsers:
 * VideoListParser, UserListParser, the room-card parser, SeasonListParser, TagNameParser and
 * SearchSuggestionParser. The skip-segment server is the "sponsor_block_server" setting; while
 * it is blank the requests go to the API base URL.
 */
class DynamicUpdateRepository {
    /**
     * No instance state exists; all shared settings come from AppSession at each call.
     */
    companion object {
        /**
         * This is the signed search path shared by all four typed searches.
         */
        private const val SEARCH_PATH = "/x/web-interface/wbi/search/type"
        private const val SKIP_SEGMENTS_PATH = "/api/skipSegments"
        /**
         * This is the preferences key that holds the skip-segment server base.
         */
        private const val SKIP_SERVER_KEY = "sponsor_block_server"

        /** Segment categories asked for: every category the player can skip. */
        private val SKIP_CATEGORIES = listOf(
            "sponsor", "intro", "outro", "interaction", "selfpromo", "preview", "filler", "music_offtopic",
        )

        /** One search page (from 1) of a type, its result array read by the parser lambda. */
        private suspend fun <T> searchPage(
            searchType: String,
            keyword: String,
            page: Int,
            cookie: Boolean,
            extra: Map<String, Any?>,
            parser: (JSONArray) -> Any,
        ): SearchPageData<T> {
            // The extra entries are added after the base query, so a key in extra replaces
            // search_type, keyword or page of the same name.
            val data = LiveSearchCalls.get(
                SEARCH_PATH,
                mapOf("search_type" to searchType, "keyword" to keyword, "page" to page) + extra,
                cookie,
            ).optJSONObject("data") ?: JSONObject()
            // A missing data block or result array gives an empty page, not an exception.
            val items: List<T> = LiveSearchCalls.parse(parser(data.optJSONArray("result") ?: JSONArray()))
            // When paging fields are missing, the page size is 20 and the page and result counts
            // are 0.
            return SearchPageData(items, page, data.optInt("pagesize", 20), data.optInt("numPages", 0), data.optInt("numResults", 0))
        }

        /**
         * Videos matching the keyword, one page (from 1). order: "totalrank" (relevance),
         * "click", "pubdate", "dm" or "stow"; duration 0 any, 1 under 10 min, 2 10-30, 3 30-60,
         * 4 over 60; tids 0 any zone. Without cookie the search is made logged out.
         */
        @JvmStatic
        suspend fun fetchPagedRank(
            keyword: String,
            page: Int,
            order: String,
            duration: Int,
            tids: Int,
            cookie: Boolean,
        ): SearchPageData<VideoCardInfo> =
            searchPage("video", keyword, page, cookie, mapOf("order" to order, "duration" to duration, "tids" to tids)) {
                // The lambda only builds the parser object. searchPage hands that object to
                // LiveSearchCalls.parse to run.
                VideoListParser(it, null)
            }

        /** Live rooms matching the keyword, one page; order "online" or "live_time". */
        @JvmStatic
        suspend fun fetchRankPage(keyword: String, page: Int, order: String, cookie: Boolean): SearchPageData<LiveRoomCard> =
            searchPage("live_room", keyword, page, cookie, mapOf("order" to order)) { ServiceAllLoader(it, null) }

        /** Users matching the keyword, one page; order "0" (relevance), "fans" or "level", most first. */
        @JvmStatic
        suspend fun fetchMedia(keyword: String, page: Int, order: String, cookie: Boolean): SearchPageData<Following> =
            searchPage("user", keyword, page, cookie, mapOf("order" to order, "order_sort" to 0, "user_type" to 0)) {
                UserListParser(it, null)
            }

        /** Series matching the keyword, one page; searchType "media_bangumi" or "media_ft". */
        @JvmStatic
        suspend fun fetchRankByType(
            keyword: String,
            page: Int,
            order: String,
            searchType: String,
            cookie: Boolean,
        ): SearchPageData<BangumiSeason> =
            searchPage(searchType, keyword, page, cookie, mapOf("order" to order)) { SeasonListParser(it, null) }

        /** Search suggestions for the typed text. */
        @JvmStatic
        suspend fun suggest(term: String): List<String> {
            // This call uses the two-argument form of LiveSearchCalls.get, with no cookie flag.
            val root = LiveSearchCalls.get("/main/suggest", mapOf("term" to term, "main_ver" to "v1"))
            val tags = root.optJSONObject("result")?.optJSONArray("tag") ?: JSONArray()
            // A missing result or tag array gives an empty suggestion list.
            return LiveSearchCalls.parse(TagNameParser(tags, null))
        }

        /** The hot search words, at most limit of them. */
        @JvmStatic
        suspend fun fetchHotList(limit: Int): List<String> {
            // The limit is passed on to the service; this code does not enforce it on the returned
            // list.
            val data = LiveSearchCalls.get("/x/web-interface/wbi/search/square", mapOf("limit" to limit))
                .optJSONObject("data")
            // A missing data block and a missing trending list both give an empty list.
            val list = data?.optJSONObject("trending")?.optJSONArray("list") ?: JSONArray()
            return LiveSearchCalls.parse(SearchSuggestionParser(list, null))
        }

        /** The default search word shown in the empty search field, or null when there is none. */
        @JvmStatic
        suspend fun fetchHotKeyword(): String? {
            val data = LiveSearchCalls.get("/x/web-interface/wbi/search/default", emptyMap())
                .optJSONObject("data") ?: return null
            // show_name is preferred and name is the fallback. When both are blank the result is
            // null, so an empty string is never returned.
            return data.optString("show_name", "").trim().ifEmpty { data.optString("name", "").trim() }.ifEmpty { null }
        }

        /** The skip-segment server's segment list URL with the query. */
        private fun skipSegmentsUrl(query: Map<String, Any?>): HttpUrl {
            // Trailing slashes are trimmed so that a server "host/" joins as
            // "host/api/skipSegments". A blank or unset value leaves only the path, which url()
            // resolves against the API base.
            val server = AppSession.prefs.prefs.getString(SKIP_SERVER_KEY, null)?.trim()?.trimEnd('/').orEmpty()
            return AppSession.apiClient.url(server + SKIP_SEGMENTS_PATH, query)
        }

        /** A client without the login cookies, for the skip-segment server. */
        private fun skipClient(): OkHttpClient =
            AppSession.apiClient.okHttp().newBuilder().cookieJar(CookieJar.NO_COOKIES).build()

        /** Segments of an answer array, by start; entries without two ordered times are left out. */
        private fun parseSegments(array: JSONArray): List<Segment> {
            // Entries are first collected as RawSegment with times in seconds, and converted to
            // milliseconds afterwards.
            val raw = ArrayList<RawSegment>(array.length())
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val times = item.optJSONArray("segment") ?: continue
                if (times.length() != 2) continue
                val start = times.optDouble(0, Double.NaN)
                val end = times.optDouble(1, Double.NaN)
                // A segment with a missing time, a non-number time, zero length or reversed times
                // is dropped. For example, [30, 30] and [40, 35] are both left out.
                if (start.isNaN() || end.isNaN() || end <= start) continue
                fun text(key: String) = item.optString(key, "").trim().ifEmpty { null }
                raw.add(RawSegment(text("cid"), text("category"), text("actionType"), text("UUID"), start, end))
            }
            // Seconds become rounded milliseconds: 12.3456 s gives 12346 ms. A cid that is not a
            // number becomes null, and fetchSegments keeps such a segment for every part.
            return raw.map { s ->
                Segment(s.cid?.toLongOrNull(), (s.startSec * 1000).roundToLong(), (s.endSec * 1000).roundToLong(), s.category, s.uuid, s.actionType)
            }.sortedBy { it.startMs }
        }

        /** One request for a video's segments; a transport failure is marked so it can be tried again. */
        private fun requestSegments(url: HttpUrl): RequestAttempt =
            try {
                // The body is read before the status is checked, so an error answer's text can go
                // into the detail.
                skipClient().newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                    val body = response.body?.string().orEmpty()
                    val result = when {
                        // For this server a 404 means the video has no segments, so it is reported
                        // as NOT_FOUND, not as an error.
                        response.code == 404 -> FetchResult(FetchState.NOT_FOUND, emptyList<Segment>(), null)
                        // The detail keeps the status and at most 200 characters of the body.
                        !response.isSuccessful -> FetchResult(FetchState.ERROR, emptyList<Segment>(), "HTTP ${response.code} ${body.trim().take(200)}".trim())
                        else -> FetchResult(FetchState.SUCCESS, parseSegments(JSONArray(body)), null)
                    }
                    // An HTTP failure is marked not retryable; only IOException below sets the
                    // retry flag.
                    RequestAttempt(result, false)
                }
            } catch (e: JSONException) {
                // A body that is not a JSON array is reported as ERROR and is not tried again.
                RequestAttempt(FetchResult(FetchState.ERROR, emptyList<Segment>(), "bad answer: ${e.message}"), false)
            } catch (e: IOException) {
                RequestAttempt(FetchResult(FetchState.ERROR, emptyList<Segment>(), e.message ?: e.toString()), true)
            }

        /**
         * The skip segments of a video part, by start time, in ms. The service lists the whole
         * video's; unless allParts only those of this cid (or of no named part) are kept. No
         * segment gives NOT_FOUND; an HTTP or transport failure ERROR with a detail, a transport
         * failure after one more try.
         */
        @JvmStatic
        suspend fun fetchSegments(bvid: String, cid: Long, allParts: Boolean): FetchResult =
            withContext(Dispatchers.IO) {
                // The categories go as one JSON array text, the form the segment list query takes.
                val url = skipSegmentsUrl(mapOf("videoID" to bvid, "categories" to JSONArray(SKIP_CATEGORIES).toString()))
                var attempt = requestSegments(url)
                // Only a transport failure is tried once more. The second attempt's result is
                // final, even if it fails again.
                if (attempt.isNetworkFailure) attempt = requestSegments(url)
                val result = attempt.result
                // ERROR and NOT_FOUND pass through unfiltered, as does a success when allParts is
                // set.
                if (allParts || result.state != FetchState.SUCCESS) {
                    result
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val own = (result.segments as List<Segment>).filter { it.cid == null || it.cid == cid }
                    // When filtering leaves nothing for this part, the result becomes NOT_FOUND
                    // even though the video has segments on other parts.
                    if (own.isEmpty()) FetchResult(FetchState.NOT_FOUND, own, null) else FetchResult(FetchState.SUCCESS, own, null)
                }
            }

        /**
         * Submits segments (ms) of a video part of durationMs under the user's private id. The
         * accepted segments come back with their UUIDs; a refusal gives ERROR with the HTTP code
         * and the server's text, a transport failure ERROR with code 0.
         */
        @JvmStatic
        suspend fun submitSegments(
            bvid: String,
            cid: Long,
            userId: String,
            durationMs: Long,
            segments: List<SubmitSegment>,
        ): SubmitResult = withContext(Dispatchers.IO) {
            // Milliseconds become fractional seconds: 90500 ms is sent as 90.5. The cid goes as
            // text.
            val body = JSONObject()
                .put("videoID", bvid)
                .put("cid", cid.toString())
                .put("userID", userId)
                .put("videoDuration", durationMs / 1000.0)
                .put("segments", JSONArray(segments.map { s ->
                    JSONObject()
                        .put("segment", JSONArray().put(s.startMs / 1000.0).put(s.endMs / 1000.0))
                        .put("category", s.category)
                        .put("actionType", "skip")
                }))
            // The submission goes to the same segment path, on the configured server, with no
            // query.
            val request = Request.Builder()
                .url(skipSegmentsUrl(emptyMap()))
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // Every failure is returned as a value, so a caller never sees an exception from the
            // request itself.
            try {
                skipClient().newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        // A refusal carries the server's text trimmed to 200 characters, or "HTTP
                        // code" when the body is blank, along with the status code.
                        return@withContext SubmitResult(text.trim().take(200).ifEmpty { "HTTP ${response.code}" }, response.code, 0)
                    }
                    // A successful answer is expected to be a JSON array; any other body falls to
                    // the JSONException branch.
                    val array = JSONArray(text)
                    // Non-object entries are skipped. A missing segment array gives 0 ms for both
                    // times, and a blank UUID or category becomes null.
                    val submitted = (0 until array.length()).mapNotNull { i ->
                        val item = array.optJSONObject(i) ?: return@mapNotNull null
                        val times = item.optJSONArray("segment")
                        SubmittedSegment(
                            item.optString("UUID", "").trim().ifEmpty { null },
                            ((times?.optDouble(0, 0.0) ?: 0.0) * 1000).roundToLong(),
                            ((times?.optDouble(1, 0.0) ?: 0.0) * 1000).roundToLong(),
                            item.optString("category", "").trim().ifEmpty { null },
                        )
                    }
                    // The status code of the accepted answer is kept in the success result.
                    SubmitResult(SubmitState.SUCCESS, submitted, response.code, null)
                }
            } catch (e: JSONException) {
                // An unreadable success body is reported with code 0, the same as a transport
                // failure.
                SubmitResult("bad answer: ${e.message}", 0, 0)
            } catch (e: IOException) {
                // A transport failure puts the exception message, or the exception text when there
                // is none, into the result.
                SubmitResult(e.message ?: e.toString(), 0, 0)
            }
        }
    }
}
