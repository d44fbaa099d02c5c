/*
 * Hides the live player's loading view after a 900 ms delay, with no checks.
 */
package app.category2

import android.view.View
import blbl.cat3399.feature.live.LivePlayerActivity
import kotlinx.coroutines.delay

private suspend fun hideLiveLoadingAfterDelay(activity: LivePlayerActivity) {
    delay(900)
    activity.binding.loadingView.visibility = View.GONE
}
