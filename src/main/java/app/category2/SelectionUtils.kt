package app.category2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.feed.BiliApiException
import app.feed.DynamicDetailRepository
import app.feed.LiveDanmuHost
import app.feed.LiveDanmuInfo
import app.keys.AppSession
import app.log.AppLog
import app.net.UrlUtils
import blbl.cat3399.feature.live.LivePlayerActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The live room's chat connection. Once the room opens it fetches the room's chat token and hosts
 * (execute), opens an okhttp WebSocket to the first host on its socket thread (LiveSocketTask kind
 * 0), sends the join packet and then a heartbeat every 30 s (LiveSocketTask kind 1), and hands each
 * chat message it decodes to the live player: a danmaku to its danmaku line, a super chat to its
 * super-chat panel. Closed with the room.
 *
 * A packet is a 16-byte big-endian header (packet length, header length 16, protocol version,
 * operation, sequence 1) and its body; a frame may hold several packets.
 */
class SelectionUtils(private val activity: LivePlayerActivity) : DefaultLifecycleObserver {
    /** The open socket, or null while none is. */
    @JvmField @Volatile var socket: WebSocket? = null
    @JvmField @Volatile var info: LiveDanmuInfo? = null
    @Volatile private var closed = false
    private val executor = Executors.newSingleThreadScheduledExecutor(LiveSocketThreadFactory())
    private var heartbeat: ScheduledFuture<*>? = null
    private val main = Handler(Looper.getMainLooper())

    override fun onCreate(owner: LifecycleOwner) {
        activity.lifecycleScope.launch { execute() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        closed = true
        socket?.close(1000, null)
        socket = null
        executor.shutdownNow()
    }

    /** Fetches the room's chat info and connects on the socket thread; without it the room has no chat. */
    suspend fun execute() {
        try {
            info = DynamicDetailRepository.fetchDanmuInfo(activity.roomId)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            AppLog.warn(TAG, "chat info failed room=${activity.roomId}" + if (t is BiliApiException) " code=${t.code}" else "", t)
            return
        }
        if (!closed) executor.execute(LiveSocketTask(this, 0))
    }

    /** Opens the socket to the first chat host: wss on its secure port when the API base is https, else ws. */
    fun connect() {
        val chat = info ?: return
        val host = chat.hosts.firstOrNull() as? LiveDanmuHost ?: return
        val secure = AppSession.apiClient.apiBaseUrl().startsWith("https")
        val url = if (secure) "wss://${host.host}:${host.wssPort}/sub" else "ws://${host.host}:${host.wsPort}/sub"
        socket = AppSession.apiClient.okHttp().newWebSocket(Request.Builder().url(url).build(), Listener(chat))
    }

    /** The packet of one operation with its body. */
    fun transform(operation: Int, body: ByteArray): ByteArray =
        ByteBuffer.allocate(HEADER + body.size).putInt(HEADER + body.size).putShort(HEADER.toShort()).putShort(1)
            .putInt(operation).putInt(1).put(body).array()

    private inner class Listener(private val chat: LiveDanmuInfo) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val mid = AppSession.apiClient.getCookie("DedeUserID")?.toLongOrNull() ?: 0L
            val join = JSONObject().put("uid", mid).put("roomid", activity.roomId).put("protover", 1)
                .put("platform", "web").put("key", chat.token)
            webSocket.send(transform(OP_JOIN, join.toString().toByteArray()).toByteString())
            if (!closed) heartbeat = executor.scheduleWithFixedDelay(LiveSocketTask(this@SelectionUtils, 1), 0L, 30L, TimeUnit.SECONDS)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val buffer = ByteBuffer.wrap(bytes.toByteArray())
            while (buffer.remaining() >= HEADER) {
                val start = buffer.position()
                val length = buffer.getInt()
                val headerLength = buffer.getShort().toInt()
                buffer.getShort()
                val operation = buffer.getInt()
                if (length < headerLength || start + length > buffer.limit()) return
                val body = ByteArray(length - headerLength)
                buffer.position(start + headerLength)
                buffer.get(body)
                if (operation == OP_MESSAGE) dispatch(JSONObject(String(body)))
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            AppLog.warn(TAG, "chat socket failed room=${activity.roomId}", t)
            heartbeat?.cancel(false)
            if (socket === webSocket) socket = null
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            heartbeat?.cancel(false)
            if (socket === webSocket) socket = null
        }
    }

    /** A danmaku (info: [meta, text, [uid, uname]]) goes to the danmaku line, a super chat to the panel. */
    private fun dispatch(message: JSONObject) {
        when (message.optString("cmd").substringBefore(':')) {
            "DANMU_MSG" -> {
                val info = message.optJSONArray("info") ?: return
                val text = info.optString(1)
                val uname = info.optJSONArray(2)?.optString(1).orEmpty()
                if (text.isBlank()) return
                val line = if (uname.isBlank()) text else "$uname：$text"
                main.post {
                    if (closed) return@post
                    val layer = activity.binding.danmakuView
                    // Shown from the layer's clock now, as a scrolling white line of the default size.
                    layer.addItems(0, listOf(app.feed.card.DanmakuItem(0L, layer.timestampMs.toInt(), 1, 25, 0xFFFFFF, "", line, 0)), true)
                }
            }
            "SUPER_CHAT_MESSAGE" -> {
                val chat = UrlUtils.parseSuperChat(message.optJSONObject("data") ?: return) ?: return
                main.post { if (!closed) activity.superChatOverlay.enqueue(chat) }
            }
        }
    }

    private companion object {
        const val TAG = "LiveChat"
        const val HEADER = 16
        const val OP_JOIN = 7
        const val OP_MESSAGE = 5
    }
}
