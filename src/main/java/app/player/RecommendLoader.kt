/*
 * Loads recommendations on the IO dispatcher and publishes them to the activity only while the
 * request token and current bvid still match, so results from a stale load are discarded. A
 * failure publishes an empty list and then either shows a toast or writes a log entry. A nested
 * finally runs the cleanup even if error handling throws: it clears the job handle and refreshes
 * the panel.
 */
package app.player

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.log.AppLog
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerActivity.loadRecommend(agId: Int, bvid: String) {
        var err: Throwable? = null
        try {
            val list = withContext(Dispatchers.IO) { loadCid(bvid, this@loadRecommend) }
            // Only publish results for the latest request and the still-current video.
            if (agId == recommendRequestToken && bvid == currentBvid.trim()) {
                recommendResult = RecommendResult(seedBvid = bvid, videos = list)
            }
        } catch (t: Throwable) {
            err = t
        } finally {
            try {
                // Cancellation counts as no failure, so a load that is superseded or cancelled
                // shows no error.
                if (err != null && err !is CancellationException) {
                    if (agId == recommendRequestToken && bvid == currentBvid.trim()) {
                        recommendResult = RecommendResult(seedBvid = bvid, videos = emptyList())
                        // Uses a non-blank API message first, then the exception message, then a
                        // fixed fallback text.
                        val msg = (err as? BiliApiException)?.apiMessage?.takeIf { it.isNotBlank() }
                            ?: err.message
                            ?: "加载推荐视频失败"
                        // A toast appears only while the recommend panel is on screen; otherwise
                        // the failure is only logged.
                        if (isCardPanelShowing(this) && sourceType == VideoSection.RECOMMEND) {
                            ToastHelper.showError(this, msg)
                        } else {
                            AppLog.w("Player", "recommend:load_failed $msg", null)
                        }
                    }
                }
            } finally {
                // Only the latest request clears recommendJob, so an older load finishing late
                // cannot drop a newer job's handle.
                if (agId == recommendRequestToken) recommendJob = null
                if (bvid == currentBvid.trim()) refreshRecommendState()
                if (isCardPanelShowing(this) && sourceType == VideoSection.RECOMMEND && bvid == currentBvid.trim()) {
                    setCardPanelVisible(this, true)
                }
            }
        }
    }
