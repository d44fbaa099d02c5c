/*
 * Reloads the followed flag for targetId on the IO dispatcher and applies it only when both the
 * version and the target still match.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RefreshFollowTask {
    suspend fun run(
        expectedVersion: Int,
        presenter: FollowPresenter,
        targetId: Long,
    ) {
        try {
            val followed = withContext(Dispatchers.IO) { FetchVideoInfoTask(targetId) }
            if (expectedVersion != presenter.version) return
            if (presenter.state.aid != targetId || followed == null) return
            presenter.followed = followed
        } finally {
            // Only the run matching the current version clears refreshJob, so a newer refresh
            // keeps its job reference.
            if (expectedVersion == presenter.version) {
                presenter.refreshJob = null
            }
            presenter.updateUi()
        }
    }
}
