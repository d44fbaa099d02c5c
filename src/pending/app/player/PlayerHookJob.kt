/*
 * Runs hookScript through hookRunner with the token, returning null when either is unset.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

suspend fun PlayerActivity.runPlayerHookJob(
    token: Int,
): Any? {
    val h = hookRunner ?: return null
    val script = hookScript ?: return null
    return h.execute(token, script)
}
