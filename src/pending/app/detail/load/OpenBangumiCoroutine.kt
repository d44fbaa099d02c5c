package app.detail.load

import android.content.Intent
import app.actions.ToastHelper
import app.bangumi.BangumiParser
import blbl.cat3399.feature.my.BangumiDetailActivity
import blbl.cat3399.feature.video.VideoDetailActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the detail payload on the IO dispatcher. When the redirect URL parses to a target it hands
 * off to the bangumi screen; otherwise it binds the payload to this page. Errors other than
 * cancellation show a toast and close the activity.
 */
internal suspend fun openBangumiCoroutine(activity: VideoDetailActivity) {
    try {
        val detail = withContext(Dispatchers.IO) { loadDetailPayloadCoroutine(activity) }

        val target = BangumiParser.parse(detail.redirectUrl.orEmpty())
        if (target != null) {
            val it =
                Intent(activity, BangumiDetailActivity::class.java).putExtra("is_drama", false)
            // The episode id fills both ep_id and continue_ep_id, and season_id is added only when
            // present.
            target.epId?.let { ep ->
                it.putExtra("ep_id", ep)
                it.putExtra("continue_ep_id", ep)
            }
            target.seasonId?.let { season -> it.putExtra("season_id", season) }
            activity.startActivity(it)
            // Finishing keeps this page off the back stack.
            activity.finish()
            return
        }
        activity.resetViews()
        activity.bindDetail(detail)
    } catch (e: Throwable) {
        if (e is CancellationException) return
        ToastHelper.show(activity, e.message ?: "加载失败")
        activity.finish()
    }
}
