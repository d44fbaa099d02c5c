/*
 * Runs resolveActionCoroutine on the IO dispatcher, then reports the card key to popupView and
 * shows the blocked toast. Failures show an error toast instead.
 */
package app.detail.load

import app.actions.ToastHelper
import g2.AdapterBuilder
import app.feed.card.VideoCardInfo
import blbl.cat3399.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyActionFailureCoroutine(
    popupView: AdapterBuilder,
    card: VideoCardInfo,
    key: String,
) {
    try {
        withContext(Dispatchers.IO) {
            resolveActionCoroutine(popupView, card)
        }
        // Reached only when the IO step returned normally.
        popupView.onResult(card.key())
        ToastHelper.show(popupView.context, popupView.context.getString(R.string.blocked))
    } catch (e: Throwable) {
        // Cancellation propagates, and finally still clears the pending key.
        if (e is CancellationException) throw e
        ToastHelper.show(popupView.context, AdapterBuilder.errorMessage(popupView, e))
    } finally {
        AdapterBuilder.clearPending(popupView, key)
    }
}
