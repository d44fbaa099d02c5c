package app.category2

import android.os.SystemClock
import app.feed.card.LiveSuperChat
import kotlinx.coroutines.delay

internal suspend fun SuperChatController.runDelayedTimer(delayMs: Long, superChat: LiveSuperChat) {
    // Uses the monotonic clock so wall-clock changes do not shift the deadline.
    val end = SystemClock.elapsedRealtime() + delayMs
    while (true) {
        val remain = end - SystemClock.elapsedRealtime()
        if (remain <= 0L) break
        updateCountdown(remain)
        // Sleeps at most a second so the countdown updates each second, and no longer than needed
        // near the end.
        delay(minOf(1000L, remain))
    }
    job = null
    // Only moves on if it is still this super chat; a newer one shown meanwhile stays. showNext
    // shows the next queued one or hides the card.
    if (queue.current === superChat) {
        queue.current = null
        showNext()
    }
}

/** The coroutine SuperChatController.showNext launches: [runDelayedTimer] for the super chat on screen. */
class DelayedTimerJob(
    private val delayMs: Long,
    private val controller: SuperChatController,
    private val superChat: LiveSuperChat,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = controller.runDelayedTimer(delayMs, superChat)
}
