/*
 * check resolves the release URL on the IO dispatcher and passes it to fetchLatestVersion.
 * fetchVersion is the single blocking GET, run on IO, that turns the JSON answer into an
 * UpdateInfo. isNewer and numbers are pure: numbers keeps a version's leading run of numeric
 * segments, and isNewer compares those segments pairwise.
 */
package app.update

import app.keybind.fetchLatestVersion
import app.keys.AppSession
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

/**
 * Finds the newest release and compares versions. The release answer is a JSON object whose
 * "version" names the release; it is read from UPDATE_PATH on the API base URL (the stand-in
 * server in runs and tests).
 */
object UpdateChecker {
    /** Where the newest release is described, a path on the API base URL. */
    const val UPDATE_PATH = "/update/latest.json"

    /** The newest release, fetched with up to three tries (fetchLatestVersion). */
    suspend fun check(): UpdateInfo {
        val url = withContext(Dispatchers.IO) { AppSession.apiClient.resolve(UPDATE_PATH).toString() }
        return coroutineScope { fetchLatestVersion(url) }
    }

    /**
     * One read of the release answer at url. A non-2xx status throws IOException "HTTP <code>",
     * an answer without a version IllegalStateException.
     */
    suspend fun fetchVersion(url: String): UpdateInfo = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).get().build()
        // use closes the response on every path, including the throws inside.
        AppSession.apiClient.okHttp().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // A missing body becomes an empty string, which, like any text that is not a JSON
            // object, makes JSONObject throw JSONException. Whitespace around the version is
            // trimmed.
            val version = JSONObject(response.body?.string().orEmpty()).optString("version", "").trim()
            check(version.isNotEmpty()) { "no version in the update answer" }
            UpdateInfo(version)
        }
    }

    /**
     * Whether version is newer than current. Both are read as dot-separated numbers (a leading
     * "v" and anything after a segment's digits, like "-beta", are ignored; missing segments count
     * as 0), so "0.1.30" is newer than "0.1.29" and "0.1.29.0" is not. A version without a number
     * is never newer.
     */
    @JvmStatic
    fun isNewer(version: String?, current: String): Boolean {
        val candidate = numbers(version) ?: return false
        // An installed version with no number counts as older than any numbered one.
        val installed = numbers(current) ?: return true
        for (i in 0 until maxOf(candidate.size, installed.size)) {
            val a = candidate.getOrElse(i) { 0L }
            val b = installed.getOrElse(i) { 0L }
            // The first differing segment decides: "2.0" beats "1.9.9" at index 0.
            if (a != b) return a > b
        }
        return false
    }

    /** The update dialog's title for a version. */
    @JvmStatic
    fun titleFor(version: String): String = "发现新版本 ${version.trim().removePrefix("v")}"

    private fun numbers(version: String?): List<Long>? {
        val text = version?.trim()?.removePrefix("v")?.removePrefix("V") ?: return null
        if (text.isEmpty()) return null
        // A segment beyond Long range, or with no leading digit, becomes null: "1..2" gives [1,
        // null, 2].
        val parts = text.split('.').map { part -> part.takeWhile(Char::isDigit).toLongOrNull() }
        // split gives at least one part here, so first() cannot fail.
        if (parts.first() == null) return null
        // Segments stop at the first null, so "1..2" yields [1] and compares equal to "1.0".
        return parts.takeWhile { it != null }.map { it!! }
    }
}
