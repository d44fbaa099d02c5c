/*
 * Uploads a packed log archive by its file and name through LogUploader, passing a
 * MultiActionLambda that shares the state and progress refs and the dialog, and returns the
 * uploader's result.
 */
package app.settings2

import app.category2.MultiActionLambda
import app.log.LogArchive
import app.log.LogUploader
import app.settings.dialog.ProgressHandle
import kotlin.jvm.internal.Ref

suspend fun uploadFileCoroutine(
    source: LogArchive,
    uploadState: Ref.IntRef,
    progress: Ref.LongRef,
    dialog: ProgressHandle?,
): Any? {
    return LogUploader.upload(
        /* file = */ source.file,
        /* name = */ source.name,
        MultiActionLambda(uploadState, progress, dialog, 7),
    )
}
