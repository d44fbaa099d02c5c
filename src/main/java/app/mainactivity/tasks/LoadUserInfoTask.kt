/*
 * Loads the nav info and, when logged in, saves the account as the pre-login user, fetches follow
 * stats and fills the user info overlay with name, mid, avatar, counts, coins, level and
 * experience. A logged-out reply goes to showLoggedOut and returns early. Any failure, including
 * from the stats fetch, is logged and, while the activity is alive, shows a failure name with the
 * exception message.
 */
package app.mainactivity.tasks

import android.view.View
import app.feed.DynamicFeedRepository
import app.image.ImageLoader
import app.keys.AppSession
import app.log.AppLog
import app.text.UrlUtils
import blbl.cat3399.R
import blbl.cat3399.ui.MainActivity
import java.util.Locale

internal suspend fun MainActivity.loadUserInfo() {
    try {
        val data = DynamicFeedRepository.fetchNavInfo().optJSONObject("data")
        val isLogin = data?.optBoolean("isLogin") ?: false
        if (!isLogin) {
            // Leaves the loading indicator untouched on this path.
            showLoggedOut()
            return
        }
        val mid = data?.optLong("mid") ?: 0L
        val uname = data?.optString("uname", "").orEmpty()
        val face = data?.optString("face")?.takeIf { it.isNotBlank() }
        AppSession.accounts.savePreLoginUser(AppSession.prefs, AppSession.cookies, uname, face, mid)
        // Uses "money" if present and numeric, else "coins", else 0.0.
        val coins =
            data
                ?.optDouble("money", Double.NaN)
                ?.takeIf { !it.isNaN() }
                ?: data?.optDouble("coins", Double.NaN)?.takeIf { !it.isNaN() }
                ?: 0.0
        val levelInfo = data?.optJSONObject("level_info")
        val levelValue = levelInfo?.optInt("current_level") ?: 0
        val expCurrent = levelInfo?.optIntOrNull("current_exp") ?: 0
        val expNext = levelInfo?.optIntOrNull("next_exp")
        // Without a positive mid no stats are fetched, so following and fans show 0.
        val stat = if (mid > 0) DynamicFeedRepository.fetchUserStats(mid) else null

        userInfoOverlay.userName.text = uname
        userInfoOverlay.mid.text = getString(R.string.main_mid, mid.toString())
        ImageLoader.load(userInfoOverlay.avatar, UrlUtils.appendSuffix(face, "@80w_80h_1c.webp"))
        userInfoOverlay.following.text = (stat?.following ?: 0L).toString()
        userInfoOverlay.fans.text = (stat?.followers ?: 0L).toString()
        val coinsDisplay = if (coins < 0.0) 0.0 else coins
        // Large values drop decimals: 1234.56 shows "1235", 12.34 shows "12.3"; negatives show as
        // 0.0.
        val coinsText =
            if (coinsDisplay >= 1000.0) {
                String.format(Locale.getDefault(), "%.0f", coinsDisplay)
            } else {
                String.format(Locale.getDefault(), "%.1f", coinsDisplay)
            }
        userInfoOverlay.coins.text = coinsText
        userInfoOverlay.level.text = getString(R.string.main_level, levelValue)
        // A missing or non-positive next_exp shows a fixed label instead of a ratio.
        val expText = if (expNext != null && expNext > 0) "$expCurrent/$expNext" else "已满级"
        userInfoOverlay.exp.text = getString(R.string.main_level_exp, expText)
        if (expNext != null && expNext > 0) {
            userInfoOverlay.expProgress.visibility = View.VISIBLE
            userInfoOverlay.expProgress.max = expNext
            // Clamped so current_exp 3000 with next_exp 2000 fills the bar at 2000.
            userInfoOverlay.expProgress.progress = expCurrent.coerceIn(0, expNext)
        } else {
            userInfoOverlay.expProgress.visibility = View.GONE
        }
    } catch (t: Throwable) {
        AppLog.w("MainActivity", "loadUserInfo failed", t)
        // Skips the overlay update and the loading hide below once the activity is gone.
        if (!isActivityAlive) return
        userInfoOverlay.userName.text = "加载失败"
        userInfoOverlay.mid.text = t.message ?: ""
    }
    userInfoOverlay.loading.visibility = View.GONE
}
