/*
 * Keeps the calling coroutine suspended until cancellation; it never returns normally.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class WaitForeverTask {
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        awaitCancellation()
    }
}
