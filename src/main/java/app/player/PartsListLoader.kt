/*
 * Loads the episode list for the player: it fetches a detail on the IO dispatcher, builds a
 * bangumi source from it, applies that source's episodes and refreshes the UI. After each
 * suspension it checks again that requestId still equals partsRequestId and, when cid is given,
 * that cid equals currentEpId. This keeps an outdated load from overwriting newer state. finish()
 * clears partsLoadJob only for the current request. Failures are logged, and a toast appears only
 * while the parts panel is showing.
 */
package app.player

import app.feed.BiliApiException as ApiException
import app.feed.DynamicFeedRepository
import app.log.AppLog
import app.actions.ToastHelper
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun partsListLoader(requestId: Int, activity: PlayerActivity, cid: Long?, bvid: String?, aid: Long?, epId: Long?, seekMs: Long?) {
    fun finish() {
        if (requestId != activity.partsRequestId) return
        activity.partsLoadJob = null
        PlayerUiHelper.updateControls(activity)
    }

    try {
        val detailToFetch = withContext(Dispatchers.IO) {
            // A non-null seekMs selects the PGC detail lookup by that value; otherwise cid is
            // used, or 0 when cid is null.
            if (seekMs != null) {
                DynamicFeedRepository.fetchPgcDetail(seekMs)
            } else {
                DynamicFeedRepository.fetchDetailByFallback(cid ?: 0L)
            }
        }
        // An outdated request returns without calling finish(), so partsLoadJob is left to the
        // newer request.
        if (requestId != activity.partsRequestId) return
        if (cid != null && activity.currentEpId != cid) { finish(); return }

        val source = PlayerMediaLoader.buildBangumiSource(detailToFetch, cid, bvid, aid, epId)
        if (source == null) { finish(); return }

        val newSeasonId = source.seasonId
        if (requestId != activity.partsRequestId) return
        if (cid != null && activity.currentEpId != cid) { finish(); return }

        if (newSeasonId > 0) {
            // The season id is set only when none is known yet; an existing nonzero id is kept.
            if (activity.currentSeasonId == null || activity.currentSeasonId == 0L) {
                activity.currentSeasonId = newSeasonId
            }
        }

        val episodeIndex = source.index
        val picker = source.parsed
        PlayerMediaLoader.applyEpisodes(activity, picker, episodeIndex, source.source, null)
        PlayerUiHelper.refreshUi(activity)
        PlayerUiHelper.updateControls(activity)
        finish()
    } catch (e: Throwable) {
        // On cancellation, finish() still runs but no message is logged or shown.
        if (e is CancellationException) {
            finish()
            return
        }
        try {
            if (requestId != activity.partsRequestId) return
            // Returning here still runs finish() in the finally block.
            if (cid != null && activity.currentEpId != cid) return
            AppLog.w("Player", "pgc:partsList:load_failed", e)
            val ex = e as? ApiException
            // A blank API message falls back to the exception message, and then to a fixed default
            // text.
            var message = ex?.apiMessage?.takeUnless { it.isBlank() }
            if (message == null) {
                message = e.message ?: "加载剧集列表失败"
            }
            if (PlayerUiHelper.isVisible(activity) && activity.activePanel == PlayerPanel.PARTS) {
                ToastHelper.show(activity,message)
            }
        } finally {
            finish()
        }
    }
}
