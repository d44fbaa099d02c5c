/*
 * playView runs PlayViewFunction on the IO dispatcher. The companion caches one channel together
 * with the base URL it was built from, and mapError turns gRPC statuses into BiliApiException
 * codes. The cached fields are touched only inside the synchronized channel(), so concurrent
 * callers share a single build.
 */
package app.playurl

import app.feed.BiliApiException
import app.keys.AppSession
import bilibili.pgc.gateway.player.v2.PlayViewReply
import bilibili.pgc.gateway.player.v2.PlayViewReq
import io.grpc.ManagedChannel
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.okhttp.OkHttpChannelBuilder
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The gRPC client of the app play URLs: one shared channel over OkHttp to the host and port of
 * the apiBaseUrl setting (plain text for an http base, TLS for https), and the suspend calls made
 * on it off the main thread (PlayViewFunction).
 */
class DialogUtils {
    /** One PlayView call; gRPC failures come out through mapError. */
    @Suppress("UNCHECKED_CAST")
    suspend fun playView(request: PlayViewReq): PlayViewReply =
        withContext(Dispatchers.IO, PlayViewFunction(request, null) as suspend CoroutineScope.() -> PlayViewReply)

    companion object {
        private var channelBase: String? = null
        private var shared: ManagedChannel? = null

        /** The shared channel, made again when the apiBaseUrl setting has changed. */
        @JvmStatic
        @Synchronized
        fun channel(): ManagedChannel {
            val base = AppSession.apiClient.apiBaseUrl()
            val current = shared
            // A channel that was shut down elsewhere is rebuilt too, even when the base is
            // unchanged.
            if (current != null && base == channelBase && !current.isShutdown) {
                return current
            }
            // The old channel is shut down before the new one is built; calls already running on
            // it may finish, but it takes no new ones.
            current?.shutdown()
            // A base that does not parse as an HTTP URL throws here. shared then stays the
            // shut-down channel, so the next call tries the build again.
            val url = base.toHttpUrlOrNull() ?: throw IOException("no API base URL set for the gRPC channel")
            val builder = OkHttpChannelBuilder.forAddress(url.host, url.port)
            if (url.isHttps) builder.useTransportSecurity() else builder.usePlaintext()
            val channel = builder.build()
            shared = channel
            channelBase = base
            return channel
        }

        /**
         * A failed gRPC call as the API exception the callers handle: an expired login as -101,
         * a missing item as -404, a refusal as -403 and any other status as -500, each with the
         * status description; any other throwable is returned as it is.
         */
        @JvmStatic
        fun mapError(error: Throwable): Throwable {
            // Only gRPC status exceptions are translated; an IOException, for example, comes back
            // unchanged.
            val status = when (error) {
                is StatusRuntimeException -> error.status
                is StatusException -> error.status
                else -> return error
            }
            val code = when (status.code) {
                Status.Code.UNAUTHENTICATED -> -101
                Status.Code.NOT_FOUND -> -404
                Status.Code.PERMISSION_DENIED -> -403
                else -> -500
            }
            // For example, NOT_FOUND with no description gives BiliApiException(-404,
            // "NOT_FOUND"), with the original error as its cause.
            return BiliApiException(code, status.description ?: status.code.name).apply { initCause(error) }
        }
    }
}
