/*
 * Shows a toast for the key, then runs the block on the IO dispatcher. The result goes to
 * onResult, or a failure is logged and shown in a long toast that starts with the label.
 */
package app.settings2

import app.actions.ToastHelper
import app.log.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun PlayerSession.saveSetting(
    key: String,
    crossinline onResult: (Any?) -> Unit,
    crossinline block: suspend () -> Any?,
    logTag: String,
    label: String,
) {
    ToastHelper.showToast(activity, key)
    runCatching { withContext(Dispatchers.IO) { block() } }
        .onSuccess { onResult(it) }
        .onFailure { throwable ->
            AppLog.warn("Settings", logTag, throwable)
            // A null or blank exception message is replaced with the fallback text.
            ToastHelper.showLong(
                activity,
                "$label：${throwable.message?.takeIf { it.isNotBlank() } ?: "未知错误"}",
            )
        }
}
