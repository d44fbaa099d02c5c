package app.ijkplayer

import android.content.Context
import app.keybind.ProgressReporter
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Installs the dirName content through ActivePopup at most once per target, reporting progress to
 * listener, and returns the installed root.
 */
class InstallStampTask(
    private val appContext: Context,
    private val dirName: String,
    private val listener: ProgressReporter,
){

      suspend operator fun invoke(scope: CoroutineScope): File {
            // Already installed: hand back the existing target without extracting again.
            if (ActivePopup.isInstalled(appContext, dirName)) {
                return ActivePopup.installTarget(appContext, dirName)
            }

            // The listener receives OnNoopClick before extraction starts.
            listener(OnNoopClick)
            val tempExtractDir = ActivePopup.extractToTemp(appContext, dirName, listener)
            try {
                val finalRoot = ActivePopup.installFromTemp(appContext, dirName, tempExtractDir, listener)
                ActivePopup.finishInstall(finalRoot)
                // The stamp goes in the install target's parent folder and is written only after
                // finishInstall returns without throwing.
                val stamp = File(ActivePopup.installTarget(appContext, dirName).parentFile, "install_stamp")
                stamp.parentFile?.mkdirs()
                stamp.writeText("4", Charsets.UTF_8)
                return finalRoot
            } finally {
                // This runs on success and on failure, and runCatching keeps a failed delete from
                // replacing the install result or error.
                runCatching { tempExtractDir.delete() }
            }
        }
}
