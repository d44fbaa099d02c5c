/*
 * Packs the session's logs into a named zip on the IO dispatcher and uploads it while the optional
 * dialog shows progress. It then reports the uploaded name through PlayerSession.onLogsUploaded.
 * Cancellation only closes the dialog, while other failures are logged and shown in a toast.
 */
package app.settings2

import app.actions.ToastHelper
import app.keys.AppSession
import app.log.AppLog
import app.settings.dialog.ProgressHandle
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun uploadLogCoroutine(owner: PlayerSession, dialog: ProgressHandle?) {
    val archiveFile = Ref.ObjectRef<File?>()
    try {
        val nowMs = System.currentTimeMillis()
        val t = AppSession.prefs.deviceId()
        val ts10 = (nowMs / 1000L).coerceAtLeast(0L)
        val shortId = t.replace("-", "").take(8)
        // For example, nowMs 5250 and device id ab-cd-ef12-34 give 5-abcdef12.zip. If the id is
        // blank after the dashes are removed, unknown00 is used instead.
        val name = "$ts10-${if (shortId.isBlank()) "unknown00" else shortId}.zip"
        val r = owner.buildLogSummary(t, nowMs)

        dialog?.setProgress(null)
        dialog?.setMessage("打包中…")
        val packed = withContext(Dispatchers.IO) {
            WriteExportFile(owner, nowMs, name, r)
        }
        // The file is recorded before the cancellation check, so the finally block can still
        // delete it if the job was cancelled during packing.
        archiveFile.element = packed.file
        coroutineContext.ensureActive()

        dialog?.setProgress(0)
        dialog?.setMessage("上传中… 0%")

        val uploadState = Ref.IntRef()
        uploadState.element = -1
        val progress = Ref.LongRef()
        withContext(Dispatchers.IO) {
            uploadFileCoroutine(packed, uploadState, progress, dialog)
        }

        dialog?.dismiss()
        PlayerSession.onLogsUploaded(owner, packed.name)
    } catch (c: CancellationException) {
        dialog?.dismiss()
    } catch (t: Throwable) {
        dialog?.dismiss()
        AppLog.e("Settings", "upload logs failed", t)
        val msg = t.message?.takeUnless { it.isBlank() } ?: "未知错误"
        ToastHelper.showError(owner.activity, "上传失败：$msg")
    } finally {
        // The temporary archive is removed on every outcome.
        withContext(NonCancellable + Dispatchers.IO) {
            // NonCancellable lets this IO switch run even after cancellation. If packing failed,
            // the ref passed here still holds null.
            deleteArchive(archiveFile)
        }
    }
}
