/*
 * Runs a background request for the given video id and offset, then shows a toast on the main
 * flow. Success shows the submitted message; failure shows a message built by
 * AdapterBuilder.errorMessage. Cancellation is rethrown. AdapterBuilder.release runs for rootRpid
 * on every exit path.
 */
package app.detail.load

import android.content.Context
import app.actions.ToastHelper
import g2.AdapterBuilder
import blbl.cat3399.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showErrorCoroutine(adapter: AdapterBuilder, rootRpid: String, bvid: String, offset: Long?) {
    try {
        try {
            withContext(Dispatchers.IO) {
                trimmedRequestCoroutine(bvid, offset)
            }
            val context = adapter.getContext() as Context
            ToastHelper.show(
                context,
                context.getString(R.string.danmaku_ai_submitted)
            )
        } catch (e: Throwable) {
            // Rethrowing keeps cancellation from being reported to the user as a failed request.
            if (e is CancellationException) throw e
            ToastHelper.show(
                adapter.getContext() as Context,
                AdapterBuilder.errorMessage(adapter, e)
            )
        }
    } finally {
        // Runs after success, failure or cancellation alike.
        AdapterBuilder.release(adapter, rootRpid)
    }
}
