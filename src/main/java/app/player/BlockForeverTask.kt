/*
 * Suspends the caller until its coroutine is cancelled; invoke never returns normally.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class BlockForeverTask {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Nothing {
        awaitCancellation()
    }
}
