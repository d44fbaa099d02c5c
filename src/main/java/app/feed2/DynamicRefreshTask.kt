/*
 * Checks login through the nav response and stores the mid, then reloads the dynamic feed or the
 * followings. Failures show a toast and stop the refresh spinner.
 */
package app.feed2

import app.actions.ToastHelper
import app.feed.DynamicFeedRepository
import app.log.AppLog
import java.util.concurrent.CancellationException

internal suspend fun FeedFragment.dynamicRefresh(fromSwipe: Boolean = true) {
    try {
        val nav = DynamicFeedRepository.fetchNav()
        val data = nav.optJSONObject("data")
        val mid = data?.optLong("mid") ?: 0L
        val logged = data?.optBoolean("isLogin") == true
        AppLog.info("Dynamic", "nav isLogin=$logged mid=$mid")
        // A missing data object yields mid 0 and not logged, so the refresh stops here.
        if (!logged || mid <= 0) {
            binding?.swipeRefresh?.isRefreshing = false
            context?.let { ToastHelper.show(it, "登录态失效，请重新登录") }
            return
        }
        loginMid = mid
        reloadAfterLogin()
        if (fromSwipe) refreshDynamic() else refreshFollowings()
    } catch (e: Throwable) {
        // Cancellation is rethrown so it isn't logged as a load failure.
        if (e is CancellationException) throw e
        AppLog.error("Dynamic", "load failed", e)
        binding?.swipeRefresh?.isRefreshing = false
        context?.let { ToastHelper.show(it, "加载失败，可查看 Logcat(标签 BLBL)") }
    } finally {
        // A successful swipe refresh leaves the spinner untouched here.
        if (!fromSwipe) binding?.swipeRefresh?.isRefreshing = false
    }
}
