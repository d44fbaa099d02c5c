/*
 * Checks, 600 ms after being started, whether a teardown that began has not yet reached onStop or
 * onDestroy, and if so logs one stall event. The event names the lifecycle phase still awaited,
 * the wait so far, the teardown reason, and the main thread's state with up to 14 stack frames.
 */
package app.player

import android.os.Looper
import android.os.SystemClock
import blbl.cat3399.feature.player.PlayerActivity
import kotlin.math.max
import kotlinx.coroutines.delay

suspend fun PlayerActivity.runStallWatchdogJob() {
    // Reports once when a started teardown has not reached onStop shortly afterwards.
    delay(600L)
    val started = teardownStartedAtMs
    if (started <= 0L) return
    if (onStopAtMs != 0L) return
    if (onDestroyAtMs != 0L) return
    if (stallReported) return
    // Set before logging, so later runs return at the line above.
    stallReported = true

    val waited = max(0L, SystemClock.elapsedRealtime() - started)
    val phase = when {
        onPauseAtMs == 0L -> "wait_onPause"
        onStopAtMs == 0L -> "wait_onStop"
        else -> "wait_unknown"
    }

    val mainThread = Looper.getMainLooper().thread
    val mainState = mainThread.state.toString()
    // A failed stack read becomes an empty list and is logged as (empty).
    val frames = runCatching { mainThread.stackTrace.toList() }
        .getOrDefault(emptyList())
        .asSequence()
        .filterNot { it.className.startsWith("java.lang.Thread") }
        .take(14)
        .toList()
    val mainTop = if (frames.isEmpty()) {
        "(empty)"
    } else {
        frames.joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }
    }

    logEvent(
        "stall:$phase",
        "waited=${waited}ms start=${teardownStartReason.orEmpty()} mainState=$mainState top=$mainTop",
    )
}
