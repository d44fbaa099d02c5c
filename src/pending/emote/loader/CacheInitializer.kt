/*
 * A suspending callable that runs CacheSetup initialization with the stored context.
 */
package emote.loader

import android.content.Context

internal class CacheInitializer(private val appContext: Context) {
    suspend operator fun invoke() { CacheSetup.initialize(context = appContext) }
}
