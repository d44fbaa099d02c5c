/*
 * Holds the uploader card's state for one player screen. bind swaps the shown uploader and starts
 * a follow-state read tagged with version. toggleFollow launches a follow or unfollow request
 * guarded by busy, and openUpPage starts the uploader's detail screen. All jobs run in the
 * activity's lifecycle scope.
 */
package app.player

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import blbl.cat3399.feature.player.PlayerActivity
import blbl.cat3399.feature.following.UpDetailActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The player's uploader card (PlayerActivity.getUpQuickCard): the shown video's uploader, whether
 * the user follows them (read again for each new uploader), and the follow toggle.
 */
class FollowPresenter(val activity: PlayerActivity) {
    /**
     * A mid of 0 means no uploader; both toggling and opening the page return early for any mid
     * not above 0.
     */
    var state = PlayerUpQuickOwner(0L, null, null)
    var followed = false
    var busy = false
    var job: Job? = null
    var refreshJob: Job? = null
    /** Counts the follow-state reads started; only the latest one applies its answer. */
    var version = 0

    /** Shows owner, and reads whether the user follows them, when owner is not the one shown. */
    fun bind(owner: PlayerUpQuickOwner) {
        // Rebinding the same owner keeps the current follow state and requests nothing.
        if (owner == state) return
        state = owner
        followed = false
        busy = false
        refreshJob?.cancel()
        val expected = ++version
        refreshJob = activity.lifecycleScope.launch { RefreshFollowTask.run(expected, this@FollowPresenter, owner.mid) }
    }

    /** Follows the shown uploader, or unfollows them, unless a follow request runs. */
    fun toggleFollow() {
        if (busy || state.mid <= 0L) return
        // busy is set before the launch, so a second press made while the request runs is ignored
        // by the guard above.
        busy = true
        updateUi()
        // The target and direction are read before the launch, so a bind made during the request
        // does not change what is sent.
        val target = state.mid
        val follow = !followed
        job = activity.lifecycleScope.launch { FollowToggleTask.run(this@FollowPresenter, target, follow) }
    }

    /** Opens the shown uploader's page (the up-detail shortcut's show). */
    fun show() = openUpPage()

    /** Opens the shown uploader's page. */
    fun openUpPage() {
        if (state.mid <= 0L) return
        activity.startActivity(Intent(activity, UpDetailActivity::class.java).putExtra("mid", state.mid))
    }

    /** The card's follow button is one of the pending controls; until it is built nothing shows the state. */
    fun updateUi() {}
}
