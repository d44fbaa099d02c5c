/*
 * Sends up to two playback reports for one moment of playback, one after the other. A history
 * report goes out when the task is enabled and an aid is known, and a heartbeat goes out when
 * fetchAid is set. Each request is wrapped in runCatching, so a failure is logged through the
 * optional logger with ok=0 instead of being thrown, and success logs ok=1. A failure in the first
 * report does not stop the second.
 */
package app.player

import api.HeartbeatApi
import api.HistoryApi
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

class ReportHeartbeatTask(
    private val enabled: Boolean,
    private val aid: Long?,
    private val fetchAid: Boolean,
    private val cid: Long,
    private val progressSec: Long,
    private val logger: TraceTimer?,
    private val reason: String,
    private val activity: PlayerActivity,
    private val subId: Long?,
    private val subId2: Long?,
    private val type: Int,
    private val type2: Int,
    private val useSubtitle: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabled) {
            // A null aid skips the history report silently, with no log line.
            aid?.let { reportAid ->
                val result = runCatching { HistoryApi.report(reportAid, cid, progressSec, "android") }
                if (result.isFailure) {
                    logger?.logStep("report:history", "ok=0 sec=$progressSec reason=$reason")
                } else {
                    logger?.logStep("report:history", "ok=1 sec=$progressSec reason=$reason")
                }
            }
        }
        if (fetchAid) {
            val result = runCatching {
                HeartbeatApi.heartbeat(
                    aid,
                    activity.currentBvid,
                    cid,
                    if (useSubtitle) subId else null,
                    if (useSubtitle) subId2 else null,
                    progressSec,
                    type,
                    type2
                )
            }
            if (result.isFailure) {
                logger?.logStep("report:heartbeat", "ok=0 sec=$progressSec type=$type reason=$reason")
            } else {
                logger?.logStep("report:heartbeat", "ok=1 sec=$progressSec type=$type reason=$reason")
            }
        }
    }
}
