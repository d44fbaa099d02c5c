/*
 * Measures the cache size on the IO dispatcher and stores it in the session state, then reselects
 * the current section only when the stored value changed, including a change from null.
 */
package app.settings2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshTimestampCoroutine(owner: PlayerSession) {
    val sizeBytes = withContext(Dispatchers.IO) {
        (CacheSizeCalculator(owner, null) as suspend CoroutineScope.() -> Long).invoke(this)
    }
    val value = sizeBytes
    val prev = owner.state.durationMs

    owner.state.durationMs = value
    if (prev == null || prev != value) {
        owner.getPages().selectSection(owner.getPages().state.selectedIndex, true, null)
    }
}
