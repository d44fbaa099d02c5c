/*
 * Fetches version info from a URL with up to three attempts. Only I/O errors or exceptions whose
 * message starts with "HTTP " are retried, and other failures are rethrown at once. Cancellation
 * is checked before each attempt and is never swallowed.
 */
package app.keybind

import app.update.UpdateChecker
import app.update.UpdateInfo
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.fetchLatestVersion(url: String): UpdateInfo {
    val maxAttempts = 3
    var lastError: Throwable? = null
    repeat(maxAttempts) { index ->
        coroutineContext.ensureActive()
        try {
            return UpdateChecker.fetchVersion(url)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            lastError = t
            val isLastAttempt = index + 1 >= maxAttempts
            // Only I/O failures and HTTP status errors are retried.
            val isRetryable = t is IOException || t.message?.startsWith("HTTP ") == true
            val shouldRetry = !isLastAttempt && isRetryable
            if (!shouldRetry) throw t
            // Linear backoff: 400 ms after the first failure, 800 ms after the second; the third
            // failure throws without waiting.
            delay(400L * (index + 1).toLong())
        }
    }

    throw lastError ?: IllegalStateException("fetch latest version failed")
}
