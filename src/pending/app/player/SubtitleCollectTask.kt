/*
 * Forwards the value, keys and stored block to collectSet.
 */
package app.player

class SubtitleCollectTask(
    private val block: (Any?, Any?) -> Any?,
) {
    suspend operator fun invoke(value: Any?, keys: Set<*>) =
        collectSet(value, keys, block)
}
