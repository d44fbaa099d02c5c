/*
 * Keeps the keys on three tiers: a volatile pair in memory, the settings file, and the network.
 * refreshTimestamp walks them in that order, and refreshCache writes a fresh pair back to the
 * first two.
 */
package app.keys

import app.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The request-signing keys: the image key and the sub key are the file names of the two images
 * the navigation answer names under wbi_img (img_url, sub_url), given out logged in or not. They
 * are kept in memory and in the settings file with the second they were fetched, and fetched
 * again when a day old (the daily maintenance calls load).
 */
object KeyRepository {
    /**
     * The preference names below hold the stored pair; renaming one loses the stored keys and
     * forces a fetch.
     */
    private const val NAV_PATH = "/x/web-interface/nav"
    private const val KEY_IMG = "wbi_img_key"
    private const val KEY_SUB = "wbi_sub_key"
    private const val KEY_FETCHED_AT = "wbi_keys_fetched_at"

    /** Keys at least this old are fetched again. */
    private const val MAX_AGE_SEC = 24L * 3600

    /**
     * Volatile, so a pair assigned on one IO thread is seen by coroutines on others.
     */
    @Volatile
    private var keys: KeyPair? = null

    /** The current keys: the kept ones while less than a day old, else freshly fetched ones. */
    suspend fun load(): KeyPair = refreshTimestamp(System.currentTimeMillis() / 1000)

    /** The kept keys if fetched within a day before nowEpochSec, else freshly fetched ones. */
    suspend fun refreshTimestamp(nowEpochSec: Long): KeyPair {
        val kept = lookup()
        // The age must fall in 0 until 86400. Fetched at 1000, the pair is kept at 87399 and
        // fetched again at 87400. A fetch time later than now, giving a negative age, also fetches
        // again.
        if (kept != null && nowEpochSec - kept.fetchedAtEpochSec in 0 until MAX_AGE_SEC) {
            return kept
        }
        return refreshCache()
    }

    /** The keys in memory, else those in the settings file (then kept in memory), else null. */
    suspend fun lookup(): KeyPair? = keys ?: fetchStore()?.also { keys = it }

    /** The keys in the settings file, or null when none are stored. */
    suspend fun fetchStore(): KeyPair? = withContext(Dispatchers.IO) {
        val prefs = AppSession.requirePrefs().prefs
        val img = prefs.getString(KEY_IMG, null)?.takeIf { it.isNotBlank() }
        val sub = prefs.getString(KEY_SUB, null)?.takeIf { it.isNotBlank() }
        // Blank keys count as missing and both are required. A missing fetch time reads 0, which
        // makes the pair stale against any real clock.
        if (img == null || sub == null) null else KeyPair(prefs.getLong(KEY_FETCHED_AT, 0L), img, sub)
    }

    /** Writes the keys in memory to the settings file (nothing while there are none). */
    suspend fun saveStore() {
        val current = keys ?: return
        withContext(Dispatchers.IO) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            AppSession.requirePrefs().prefs.edit()
                .putString(KEY_IMG, current.imgKey)
                .putString(KEY_SUB, current.subKey)
                .putLong(KEY_FETCHED_AT, current.fetchedAtEpochSec)
                .apply()
        }
    }

    /**
     * Fetches the keys from the navigation answer's wbi_img. An answer without both images throws
     * its error (BiliApiException) when its code is not 0, else IllegalStateException.
     */
    suspend fun fetchImage(): KeyPair = withContext(Dispatchers.IO) {
        val root = AppSession.apiClient.getJson(NAV_PATH, emptyMap<String, Any>())
        // Missing data or wbi_img becomes an empty object, so both stems come out null and the
        // error path runs.
        val images = root.optJSONObject("data")?.optJSONObject("wbi_img") ?: JSONObject()
        val img = fileStem(images.optString("img_url", ""))
        val sub = fileStem(images.optString("sub_url", ""))
        if (img == null || sub == null) {
            ApiClient.checkCode(root)
            throw IllegalStateException("no wbi_img in the navigation answer")
        }
        // The fetch time is in epoch seconds, the unit refreshTimestamp compares against.
        KeyPair(System.currentTimeMillis() / 1000, img, sub)
    }

    /** Fetches the keys, keeps them in memory and stores them. */
    suspend fun refreshCache(): KeyPair {
        val fresh = fetchImage()
        // keys must be set before saveStore, because saveStore writes whatever keys holds.
        keys = fresh
        saveStore()
        return fresh
    }

    /** "https://host/path/abc123.png" gives "abc123"; a blank name gives null. */
    private fun fileStem(url: String): String? =
        url.trim().substringAfterLast('/').substringBefore('.').takeIf { it.isNotBlank() }
}
