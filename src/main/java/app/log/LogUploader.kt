/*
 * Streams a zip file to the upload endpoint and returns the service's answer after checkCode. The
 * RequestBody reads the file in 8 KB blocks while OkHttp writes it, calling progress after each
 * block. The URL and the client come from AppSession.apiClient.
 */
package app.log

import app.keys.AppSession
import app.net.ApiClient
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject

/**
 * Sends a log archive to the service's log endpoint (POST /logs/upload?name=NAME on the API base
 * URL, the zip as the body), reporting the bytes sent so far and the total to progress. Blocking:
 * call it off the main thread. A refused upload throws.
 */
object LogUploader {
    @JvmStatic
    fun upload(file: File, name: String, progress: Function2<Any?, Any?, Any?>): JSONObject {
        // The length is read once, before sending, and serves as both the Content-Length and the
        // total passed to progress, so the file has to keep that size until the upload ends.
        val total = file.length()
        val body = object : RequestBody() {
            override fun contentType() = "application/zip".toMediaType()

            override fun contentLength() = total

            override fun writeTo(sink: BufferedSink) {
                file.inputStream().use { input ->
                    val buffer = ByteArray(8192)
                    var sent = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        sink.write(buffer, 0, n)
                        sent += n
                        // progress receives the running count and the total as Longs; for a
                        // 20000-byte file it receives 8192, 16384 and then 20000.
                        progress.invoke(sent, total)
                    }
                }
            }
        }
        // The shared client sends the stored cookies with the upload and keeps any cookies the
        // answer sets.
        val client = AppSession.apiClient
        // url resolves /logs/upload onto the apiBaseUrl setting and adds name as an encoded query
        // parameter; it throws IOException when no base is set.
        val request = Request.Builder().url(client.url("/logs/upload", mapOf("name" to name))).post(body).build()
        // use closes the response on every path, including the throws below.
        client.okHttp().newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // A non-2xx status throws IOException carrying the code, even when the body holds
            // JSON.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // new JSONObject throws JSONException for a body that is not JSON, and checkCode
            // throws BiliApiException for a non-zero service code.
            return ApiClient.checkCode(JSONObject(text))
        }
    }
}
