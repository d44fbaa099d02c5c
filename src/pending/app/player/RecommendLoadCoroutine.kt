/*
 * Loads recommendations on the IO dispatcher, stores them and refreshes the panel. It then
 * launches the picked next video, or closes the activity when nothing is picked. A result is
 * dropped when reqId no longer equals seekRetryCount or when the trimmed search text no longer
 * matches the keyword.
 */
package app.player

import app.feed.BiliApiException
import app.actions.ToastHelper
import blbl.cat3399.feature.player.PlayerActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PlayerActivity.loadRecommend(reqId: Int, keyword: String, showToasts: Boolean) {
    try {
        val feed = withContext(Dispatchers.IO) { fetchRecommend(keyword) }
        // A newer request or a changed video makes this result stale.
        if (reqId != seekRetryCount) return
        if (searchText.trim().toString() != keyword) return

        watchRecommendResult = RecommendResult(keyword = keyword, feed = feed)
        PlayerUiHelper.updateRecommendPanel(this)

        val picked = PlayerUiHelper.pickNextVideo(
            activity = this,
            feed = feed,
            keyword = keyword,
        )

        if (picked == null) {
            if (showToasts) ToastHelper.show(this, "暂无推荐视频")
            finish()
            return
        }

        PlayerLauncher.launch(
            context = this,
            bvid = picked.bvid,
            cid = picked.cid?.takeIf { it > 0L },
            title = null,
            pic = null,
            coverLeftEdgeColor = null,
            ownerMid = picked.ownerMid.takeIf { it.isNotBlank() },
            sourceType = SourceType.RECOMMEND,
            showToasts = showToasts,
        )
    } catch (t: Throwable) {
        if (t is CancellationException) return
        if (showToasts) {
            val api = t as? BiliApiException
            // A non-blank API message wins, then the exception message, then a fixed fallback
            // text.
            val apiMsg = api?.apiMessage?.takeIf { !it.isNullOrBlank() }
            val msg = apiMsg ?: t.message ?: "加载推荐视频失败"
            ToastHelper.show(this, msg)
        }
        // The activity finishes only if the keyword is still current, so a stale failure cannot
        // close a newer search.
        if (searchText.trim().toString() == keyword) {
            finish()
        }
    } finally {
        // Only the current request clears searchJob, so a newer request's job is kept.
        if (reqId == seekRetryCount) searchJob = null
    }
}
