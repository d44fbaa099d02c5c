/*
 * Computes a sprite frame for an index and draws it on the card only if the holder still shows
 * that index.
 */
package app.player

import java.util.concurrent.CancellationException

suspend fun ResultAssigner(
    block: suspend (Int) -> SpriteFrame?,
    index: Int,
    owner: CardViewHolder,
) {
    val frame =
        try {
            block(index)
        } catch (t: Throwable) {
            // Cancellation is rethrown; other failures become null and leave the card unchanged.
            if (t is CancellationException) throw t
            null
        }
    if (owner.position == index) {
        if (frame != null) {
            with(owner.binding) {
                this.bitmap = frame
                invalidate()
            }
        }
    }
}
