package app.settings2

import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.log.AppLog
import app.settings.dialog.DialogHelper
import app.settings.dialog.ProgressHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs a settings file task (import, export) off the main thread behind a cancelable progress
 * dialog: work is a one-argument suspend body, onResult gets its result on the main thread; a
 * failure is logged under logTag and shown as failLabel with the error's message.
 */
fun startSettingsTask(
    session: PlayerSession,
    progressText: String,
    logTag: String,
    failLabel: String,
    work: Function1<*, *>,
    onResult: Function1<Any?, *>,
): Job {
    val activity = session.activity
    var progress: ProgressHandle? = null
    val job = activity.lifecycleScope.launch {
        try {
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.IO) { (work as suspend () -> Any?).invoke() }
            progress?.dismiss()
            onResult.invoke(result)
        } catch (e: CancellationException) {
            progress?.dismiss()
            throw e
        } catch (e: Throwable) {
            progress?.dismiss()
            AppLog.error("Settings", logTag, e)
            ToastHelper.showError(activity, failLabel + "：" + (e.message ?: e.javaClass.simpleName))
        }
    }
    progress = DialogHelper.showProgress(activity, null, progressText) { job.cancel() }
    return job
}
