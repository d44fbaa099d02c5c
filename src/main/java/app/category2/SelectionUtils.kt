/*
 * Runs a live room's chat over a WebSocket tied to the activity's lifecycle. onCreate starts
 * execute on the lifecycle scope, which fetches the chat info and posts the connect task to the
 * single socket thread. The listener's onOpen sends the join packet and schedules the heartbeat on
 * that same thread. Incoming frames are split into packets, and message packets go to dispatch,
 * which forwards them to the player callbacks. The closed flag, set first in onDestroy, gates
 * every later schedule and dispatch. socket and info are volatile because the coroutine, the
 * socket thread and okhttp's callback threads all touch them.
 */
package app.category2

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
    /**
     * Chat token and hosts written by execute and read by connect. It stays null when the fetch
     * failed, and then connect returns without opening a socket.
     */
    @JvmField @Volatile var info: LiveDanmuInfo? = null
    /**
     * Set once in onDestroy and never cleared. It is checked before each schedule on the executor
     * and before each dispatch.
     */
    @Volatile private var closed = false
    /**
     * One thread runs both the connect task and the heartbeats, so they never overlap.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor(LiveSocketThreadFactory())
    /**
     * The repeating heartbeat scheduled in onOpen. It is cancelled when the socket fails or
     * closes.
     */
    private var heartbeat: ScheduledFuture<*>? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Launched on the activity's lifecycle scope, so the fetch is cancelled with the activity.
        activity.lifecycleScope.launch { execute() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Set before the socket closes, so callbacks that arrive during teardown stop at their
        // closed checks.
        closed = true
        // 1000 is the WebSocket normal-closure code.
        socket?.close(1000, null)
        socket = null
        // Drops the pending connect task and the heartbeat schedule, and interrupts the socket
        // thread.
        executor.shutdownNow()
    }

    /** Fetches the room's chat info and connects on the socket thread; without it the room has no chat. */
    suspend fun execute() {
        try {
            info = DynamicDetailRepository.fetchDanmuInfo(activity.roomId)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being logged
            // as a chat failure.
            if (t is CancellationException) throw t
            AppLog.warn(TAG, "chat info failed room=${activity.roomId}" + if (t is BiliApiException) " code=${t.code}" else "", t)
            return
        }
        // Skipped when the room closed during the fetch, because a shut-down executor rejects new
        // tasks.
        if (!closed) executor.execute(LiveSocketTask(this, 0))
    }

    /** Opens the socket to the first chat host: wss on its secure port when the API base is https, else ws. */
    fun connect() {
        // Returns without a socket when there is no info, when the host list is empty, or when the
        // first entry is not a LiveDanmuHost.
        val chat = info ?: return
        val host = chat.hosts.firstOrNull() as? LiveDanmuHost ?: return
        val secure = AppSession.apiClient.apiBaseUrl().startsWith("https")
        val url = if (secure) "wss://${host.host}:${host.wssPort}/sub" else "ws://${host.host}:${host.wsPort}/sub"
        // The listener keeps this same info, so the join packet carries the token that belongs to
        // these hosts.
        socket = AppSession.apiClient.okHttp().newWebSocket(Request.Builder().url(url).build(), Listener(chat))
    }

    /** The packet of one operation with its body. */
    fun transform(operation: Int, body: ByteArray): ByteArray =
        ByteBuffer.allocate(HEADER + body.size).putInt(HEADER + body.size).putShort(HEADER.toShort()).putShort(1)
            .putInt(operation).putInt(1).put(body).array()

    /**
     * Runs on okhttp's callback threads and reaches the outer instance's socket, heartbeat and
     * closed fields.
     */
    private inner class Listener(private val chat: LiveDanmuInfo) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // 0 when the DedeUserID cookie is absent or is not a number.
            val mid = AppSession.apiClient.getCookie("DedeUserID")?.toLongOrNull() ?: 0L
            val join = JSONObject().put("uid", mid).put("roomid", activity.roomId).put("protover", 1)
                .put("platform", "web").put("key", chat.token)
            // A 50-byte join body gives a 66-byte packet: length 66, header length 16, version 1,
            // operation 7, sequence 1, then the body.
            webSocket.send(transform(OP_JOIN, join.toString().toByteArray()).toByteString())
            // An initial delay of 0 sends the first heartbeat right after the join. Each later one
            // starts 30 s after the previous run ends.
            if (!closed) heartbeat = executor.scheduleWithFixedDelay(LiveSocketTask(this@SelectionUtils, 1), 0L, 30L, TimeUnit.SECONDS)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val buffer = ByteBuffer.wrap(bytes.toByteArray())
            // Walks every packet packed into one frame. A tail shorter than a header is ignored.
            while (buffer.remaining() >= HEADER) {
                val start = buffer.position()
                val length = buffer.getInt()
                val headerLength = buffer.getShort().toInt()
                // Skips the protocol version. The sequence is never read, because the position
                // jumps past the header below.
                buffer.getShort()
                val operation = buffer.getInt()
                // A length smaller than its own header, or one that runs past the frame, ends
                // parsing of the whole frame and drops the rest.
                if (length < headerLength || start + length > buffer.limit()) return
                val body = ByteArray(length - headerLength)
                // Moves by headerLength rather than by the 12 bytes read, so a longer header is
                // skipped whole.
                buffer.position(start + headerLength)
                // This leaves the position at start + length. For example, packets of 40 and 30
                // bytes in a 70-byte frame read bodies of 24 and 14 bytes, and the second packet
                // starts at 40.
                buffer.get(body)
                // Only operation 5 is parsed as chat JSON; every other operation is skipped.
                if (operation == OP_MESSAGE) dispatch(JSONObject(String(body)))
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            AppLog.warn(TAG, "chat socket failed room=${activity.roomId}", t)
            // cancel(false) lets a heartbeat that is already running finish, but stops further
            // runs.
            heartbeat?.cancel(false)
            // Cleared only while this is still the current socket, so a late callback from an old
            // socket cannot drop a newer one.
            if (socket === webSocket) socket = null
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Same teardown as onFailure, for a socket that closed normally.
            heartbeat?.cancel(false)
            if (socket === webSocket) socket = null
        }
    }

    /** The live player's chat callbacks (PlayerEventHandler kinds 0 to 2): danmaku, super chat, super chats taken back. */
    private val onDanmaku = PlayerEventHandler(activity, 0)
    private val onSuperChat = PlayerEventHandler(activity, 1)
    private val onSuperChatDelete = PlayerEventHandler(activity, 2)

    /** A danmaku (info: [[.., .., .., color, send time, rnd], text, [uid, uname]]), a super chat, or super chats taken back. */
    private fun dispatch(message: JSONObject) {
        // Messages that arrive after onDestroy are dropped.
        if (closed) return
        // Only the part before ':' is matched, so a cmd with a suffix after a colon still counts
        // as its base command.
        when (message.optString("cmd").substringBefore(':')) {
            "DANMU_MSG" -> {
                val info = message.optJSONArray("info") ?: return
                val text = info.optString(1)
                // Blank text makes no danmaku.
                if (text.isBlank()) return
                val meta = info.optJSONArray(0)
                // The color falls back to 0xFFFFFF when info[0] or its index 3 is missing. The
                // time is when the message arrived here. Send time and rnd become null unless they
                // are positive.
                onDanmaku.invoke(LiveDanmakuEvent(text, meta?.optInt(3, 0xFFFFFF) ?: 0xFFFFFF, System.currentTimeMillis(),
                    meta?.optLong(4)?.takeIf { it > 0 }, meta?.optLong(5)?.takeIf { it > 0 }))
            }
            "SUPER_CHAT_MESSAGE" -> onSuperChat.invoke(UrlUtils.parseSuperChat(message.optJSONObject("data") ?: return) ?: return)
            "SUPER_CHAT_MESSAGE_DELETE" -> {
                // A message without data or without ids is dropped.
                val ids = message.optJSONObject("data")?.optJSONArray("ids") ?: return
                // Duplicate ids collapse in the set, and an entry that is not a number reads as 0.
                onSuperChatDelete.invoke((0 until ids.length()).map { ids.optLong(it) }.toSet())
            }
        }
    }

    private companion object {
        const val TAG = "LiveChat"
        /**
         * Also the fewest bytes needed before a packet's header can be read.
         */
        const val HEADER = 16
        /**
         * The operation sent once on open; 5 is the only incoming operation that is decoded.
         */
        const val OP_JOIN = 7
        const val OP_MESSAGE = 5
    }
}
