/*
 * Sends a follow or unfollow request on the IO dispatcher. It then sets the presenter's followed
 * flag and shows a toast, but only if the presenter still targets the same id. Errors become a
 * toast, and the job is always cleared and the UI refreshed.
 */
package app.player

import app.actions.ToastHelper
import app.feed.BiliApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FollowToggleTask {
    suspend fun run(
        presenter: FollowPresenter,
        targetId: Long,
        follow: Boolean,
    ) {
        try {
            withContext(Dispatchers.IO, ToggleReportTask(targetId, follow))

            if (presenter.state.aid != targetId) return

            presenter.followed = follow
            ToastHelper.show(presenter.activity, if (follow) "已关注" else "已取关")
        } catch (e: CancellationException) {
        } catch (t: Throwable) {
            val msg0 = (t as? BiliApiException)?.apiMessage
                ?.takeUnless { it.isBlank() }
                ?: t.message.orEmpty()
            // missing_csrf is swapped for a re-login prompt, and any other text passes through
            // unchanged.
            val msg = when (msg0) {
                "missing_csrf" -> "登录态不完整，请重新登录"
                else -> msg0
            }
            ToastHelper.show(presenter.activity, msg.ifBlank { "操作失败" })
        } finally {
            // busy is reset only while the presenter still shows this target, so another target's
            // busy flag is left untouched.
            if (presenter.state.aid == targetId) presenter.busy = false
            presenter.job = null
            presenter.updateUi()
        }
    }
}
