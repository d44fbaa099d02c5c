/*
 * show passes two button actions and an optional dismiss callback to DialogHelper.showConfirm. The
 * first action does nothing, the second writes the skipped version, and a null onDismiss is passed
 * on as null.
 */
package app.update

import android.app.Activity
import app.keys.AppSession
import app.settings.dialog.DialogHelper

/**
 * The dialog offering a newer release: the title and the version, closed with "知道了" or with
 * "忽略此版本", which stores the version as skipped so the automatic check stops offering it.
 */
object UpdateDialog {
    /** Key of the skipped version (AppSettings.skippedVersion reads it). */
    private const val KEY_IGNORED_UPDATE = "auto_update_ignored_version_name"

    @JvmStatic
    fun show(activity: Activity, version: String, title: String, onDismiss: (() -> Unit)?) {
        DialogHelper.showConfirm(
            { Unit },
            {
                // The trimmed version is stored, so " 0.1.30 " is saved as "0.1.30". apply writes
                // to disk asynchronously.
                AppSession.prefs.prefs.edit().putString(KEY_IGNORED_UPDATE, version.trim()).apply()
                Unit
            },
            onDismiss?.let { dismiss -> { dismiss(); Unit } },
            activity,
            title,
            "新版本 $version 已发布。",
            "知道了",
            "忽略此版本",
            true,
        )
    }
}
