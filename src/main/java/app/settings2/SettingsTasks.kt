/*
 * Runs settings work in the background behind a progress dialog, and drives two suspend bodies
 * synchronously. startSettingsTask launches in the activity's lifecycle scope and switches to the
 * IO dispatcher for the work. It dismisses the dialog on every outcome before it delivers the
 * result, rethrows cancellation or reports the error. The dialog's cancel callback shares the job
 * variable with the launch. WriteExportFile and deleteArchive each call invokeSuspend once with
 * Unit.
 */
package app.settings2

import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.log.AppLog
import app.log.LocalLogExportResult
import app.log.LogArchive
import java.io.File
import kotlin.jvm.internal.Ref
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
    // Shown before the work starts: a quick work may end before launch returns.
    var job: Job? = null
    // A cancel tap before job is assigned does nothing, since job is still null then.
    val progress: ProgressHandle? = DialogHelper.showProgress(activity, null, progressText) { job?.cancel() }
    val launched = activity.lifecycleScope.launch {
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
            // Falls back to the exception's simple class name when it carries no message.
            ToastHelper.showError(activity, failLabel + "：" + (e.message ?: e.javaClass.simpleName))
        }
    }
    job = launched
    return launched
}

/** Packs the log files and content (the summary) into the local archive name, as an upload source. */
@Suppress("FunctionName")
fun WriteExportFile(owner: PlayerSession, nowMs: Long, name: String, content: String): LogArchive {
    // Runs one step of the five-argument suspend body on the calling thread and casts what it
    // returns to the export result.
    val written = WriteExportFile(owner, nowMs, name, content, null).invokeSuspend(Unit) as LocalLogExportResult
    return LogArchive(written.file, written.fileName)
}

/** Deletes the archive the ref holds, if any (DeleteFileAction). */
fun deleteArchive(archive: Ref.ObjectRef<File?>) {
    DeleteFileAction(archive, null).invokeSuspend(Unit)
}
