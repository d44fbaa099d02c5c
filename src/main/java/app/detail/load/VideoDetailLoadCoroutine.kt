/*
 * Loads a video's detail, fetched on IO unless already resolved. If its redirect URL parses as a
 * season, the screen hands off to BangumiDetailActivity. Otherwise the data is copied into the
 * activity's state, building the stat line, page list and season list, then the selected season
 * entry is found and related lists are loaded. The activity's currentToken is checked after each
 * long suspension, so results from a superseded load are dropped. Failures other than cancellation
 * are logged and shown as a toast.
 */
package app.detail.load

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.ToastHelper
import app.numbers.CountFormatter
import app.parse.TimeFormatter
import app.format.SeasonParser
import app.log.AppLog
import app.player.PlayerUiHelper
import app.player.buildMultiPageParts
import app.player.buildUgcSeasonParts
import app.video.UgcSeasonArchivesPage
import app.video.VideoDetail
import blbl.cat3399.feature.my.BangumiDetailActivity
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun videoDetailLoadCoroutine(preResolved: VideoDetail?, activity: VideoDetailActivity, token: Int) {
    try {
        val data = preResolved ?: withContext(Dispatchers.IO) {
            VideoDetailLoader(activity).load()
        }

        // A newer load has started if currentToken changed during the fetch, so this result is
        // discarded before any state is written.
        if (token != activity.currentToken) return

        // A null redirect URL is parsed as an empty string. Any non-null result sends the user to
        // the season screen instead.
        val redirect = SeasonParser.parse(data.redirectUrl ?: "")
        if (redirect != null) {
            val intent = Intent(activity, BangumiDetailActivity::class.java).putExtra("is_drama", false)
            val epId = redirect.epId
            if (epId != null) {
                intent.putExtra("ep_id", epId)
                intent.putExtra("continue_ep_id", epId)
            }
            val seasonId = redirect.seasonId
            if (seasonId != null) {
                intent.putExtra("season_id", seasonId)
            }
            activity.startActivity(intent)
            // This detail screen is finished, so the season screen replaces it.
            activity.finish()
            return
        }

        // A blank bvid or a non-positive aid falls back to the values the activity already holds.
        val resolvedBvid = data.bvid.trim().takeIf { !it.isBlank() }
            ?: activity.currentBvid
        val resolvedAid = data.aid?.takeIf { it > 0L } ?: activity.currentAid
        val currentCid = activity.currentCid
        // A cid already set on the activity wins. Otherwise data's cid is used only if positive,
        // else null.
        val resolvedCid = (if (currentCid != null) currentCid else data.cid?.takeIf { it > 0L })

        activity.currentBvid = resolvedBvid
        activity.currentAid = resolvedAid
        activity.currentCid = resolvedCid

        activity.title = data.title?.trim()?.takeIf { !it.isBlank() } ?: activity.title
        // Unlike title and cover, description and tabName are not kept from before: missing values
        // become empty or null.
        activity.description = data.description?.trim().orEmpty()
        activity.coverUrl = data.coverUrl?.trim()?.takeIf { !it.isBlank() } ?: activity.coverUrl
        activity.tabId = data.tabId ?: activity.tabId
        activity.tabName = data.tabName?.trim()?.takeIf { !it.isBlank() }

        // Per-video state is reset so nothing carries over from a previous video.
        activity.upFollowed = false
        activity.pageIndex = 0
        activity.pagingActive = false

        val pubDateSec = data.pubDateSec
        val stat = data.stat
        val viewCount = stat.view
        val likeCount = stat.like
        val coinCount = stat.coin
        val favoriteCount = stat.favorite

        // Null counts and a blank time are skipped. With only view and like present the line reads
        // "<view>观看 · <like>赞". With nothing present statLine becomes null.
        val statParts = buildList<String> {
            pubDateSec?.let { TimeFormatter.format(it) }?.takeUnless { it.isBlank() }?.let { add(it) }
            if (viewCount != null) add(CountFormatter.format(viewCount) + "观看")
            if (likeCount != null) add(CountFormatter.format(likeCount) + "赞")
            if (coinCount != null) add(CountFormatter.format(coinCount) + "投币")
            if (favoriteCount != null) add(CountFormatter.format(favoriteCount) + "收藏")
        }
        activity.statLine = statParts.joinToString(" · ").trim()
            .takeIf { !it.isBlank() }

        val owner = data.owner
        activity.ownerMid = owner?.mid?.takeIf { it > 0L } ?: activity.ownerMid
        activity.ownerName = owner?.name?.trim()?.takeIf { !it.isBlank() } ?: activity.ownerName
        activity.ownerAvatar = owner?.avatarUrl?.trim()?.takeIf { !it.isBlank() } ?: activity.ownerAvatar

        val parsed = buildMultiPageParts(data, resolvedBvid, resolvedAid)
        activity.playlistItems = parsed.items
        activity.playlistCards = parsed.uiCards

        val ugcSeason = data.ugcSeason
        activity.seasonTitle = ugcSeason?.title?.trim()?.takeIf { !it.isBlank() }
        // Season lists and selection are cleared first, so a season without items cannot leave the
        // previous video's list showing.
        activity.seasonItems = emptyList()
        activity.seasonCards = emptyList()
        activity.selectedIndex = null
        activity.seasonId = ugcSeason?.id?.takeIf { it > 0L }
        // Falls back to ownerMid, which was already updated from this data above.
        activity.seasonOwnerMid = ugcSeason?.ownerMid?.takeIf { it > 0L } ?: activity.ownerMid

        if (ugcSeason != null) {
            val seasonParsed = buildUgcSeasonParts(ugcSeason)
            // When the embedded season has no items, one archives page is fetched, but only if
            // both the season id and owner mid are known. A null page leaves the lists empty.
            if (!seasonParsed.items.isEmpty()) {
                activity.seasonItems = seasonParsed.items
                activity.seasonCards = seasonParsed.uiCards
            } else {
                val sid = activity.seasonId
                val sMid = activity.seasonOwnerMid
                if (sid != null && sMid != null) {
                    val archivesPage: UgcSeasonArchivesPage? = withContext(Dispatchers.IO) {
                        PageRangeFetch(sMid, sid).fetch()
                    }
                    if (archivesPage != null) {
                        val pageParsed = PlayerUiHelper.toPlaylistItems(archivesPage.items, PlaylistItemRefA.DEFAULT_INSTANCE_A)
                        activity.seasonItems = pageParsed.items
                        activity.seasonCards = pageParsed.uiCards
                    }
                }
            }
        }
        val idx = VideoDetailActivity.resolveSelectedIndex(activity, activity.seasonItems, resolvedBvid, resolvedAid, resolvedCid)
        // A negative index means the video was not found in the season list.
        activity.selectedIndex = if (idx >= 0) idx else null

        // coroutineScope returns only after every coroutine started inside it completes, and any
        // failure there reaches the catch below.
        val (items, cards) = coroutineScope {
            loadRelatedLists(resolvedBvid, resolvedAid, resolvedCid)
        }

        // Checked again because fetching the related lists suspended.
        if (token != activity.currentToken) return
        activity.recommendItems = items
        // Recommendations are reset before the new cards are set, and onDetailLoaded runs last
        // with all state in place.
        VideoDetailActivity.resetRecommendations(activity)
        activity.recommendAdapter.setItems(cards)
        VideoDetailActivity.onDetailLoaded(activity, resolvedBvid, resolvedAid)
    } catch (e: Throwable) {
        // Cancellation is neither logged nor shown.
        if (e !is CancellationException) {
            AppLog.error("VideoDetail", "load failed bvid=${activity.currentBvid} aid=${activity.currentAid}", e)
            ToastHelper.show(activity, e.message ?: "加载失败")
        }
    } finally {
        // Only the current load stops the refresh indicator, so a superseded load cannot hide the
        // spinner of a newer one.
        if (token == activity.currentToken) {
            (activity.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
        }
    }
}
