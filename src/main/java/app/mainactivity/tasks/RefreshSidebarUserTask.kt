/*
 * Refreshes the sidebar user from nav info: logged out clears it, logged in applies the face URL,
 * which may be null.
 */
package app.mainactivity.tasks

import app.feed.DynamicFeedRepository
import app.log.AppLog
import blbl.cat3399.ui.MainActivity

internal suspend fun MainActivity.refreshSidebarUser() {
    runCatching {
        val root = DynamicFeedRepository.fetchNavInfo()
        val data = root.optJSONObject("data")
        val isLogin = data?.optBoolean("isLogin") ?: false
        val face = data?.optString("face")?.takeIf { it.isNotBlank() }
        if (!isLogin) {
            clearSidebarUser()
            // Exits only the lambda as a success, so nothing is logged.
            return@runCatching
        }
        applySidebarAvatar(face)
    }.onFailure { AppLog.w("MainActivity", "refreshSidebarUser failed", it) }
}
