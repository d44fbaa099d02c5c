/*
 * Suspend wrappers over the session's API client that read AppSession.apiClient anew on every call
 * instead of holding it. Reads go through getApi or, without cookies, a second OkHttp client built
 * from the shared one. Writes add the csrf field, and parse only switches dispatcher and runs the
 * lambda with the new scope as its receiver.
 */
package app.feed

import app.keys.AppSession
import app.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CookieJar
import okhttp3.Request
import org.json.JSONObject

/**
 * The request steps the live, search and skip-segment repositories share: ApiClient's blocking
 * calls run on the IO dispatcher, writes carry the csrf cookie as form field "csrf", and the
 * first commit's parser lambdas run on the default dispatcher.
 */
internal object LiveSearchCalls {
    /** Cookie whose value write requests send back as form field "csrf". */
    private const val CSRF_COOKIE = "csrf"

    /**
     * GET of an API answer; a non-zero code throws BiliApiException. Without cookie the request
     * goes out with no login cookies.
     */
    suspend fun get(path: String, query: Map<String, Any?>, cookie: Boolean = true): JSONObject =
        withContext(Dispatchers.IO) {
            val client = AppSession.apiClient
            if (cookie) {
                client.getApi(path, query)
            } else {
                // newBuilder keeps the shared client's pool and settings but gives this one a jar
                // that neither sends nor stores cookies; use closes the response even if parsing
                // throws.
                val plain = client.okHttp().newBuilder().cookieJar(CookieJar.NO_COOKIES).build()
                plain.newCall(Request.Builder().url(client.url(path, query)).get().build()).execute().use { response ->
                    ApiClient.checkCode(JSONObject(response.body?.string().orEmpty()))
                }
            }
        }

    /** POST of a form with the csrf field added; a non-zero code throws BiliApiException. */
    suspend fun post(path: String, form: Map<String, Any?>): JSONObject =
        withContext(Dispatchers.IO) {
            val client = AppSession.apiClient
            // The + returns a new map in which csrf is added or replaces the caller's own csrf
            // entry, leaving the passed form unchanged.
            client.postApi(path, form + (CSRF_COOKIE to client.getCookie(CSRF_COOKIE)))
        }

    /** Runs a first-commit parser lambda (a SuspendLambda over a CoroutineScope) off the main thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> parse(parser: Any): T =
        withContext(Dispatchers.Default, parser as suspend CoroutineScope.() -> T)
}
