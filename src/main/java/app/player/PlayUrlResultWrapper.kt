/*
 * Requests a play URL inside runCatchingSuspend. It first resets the activity's play URL options,
 * attempt counter and last error, and it logs before and after the fetch.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun playUrlResultWrapper(activity: PlayerActivity, bvid: String, cid: Long): Result<SearchScreen> {
      return PlayerMediaLoader.runCatchingSuspend {
          activity.traceLogger ?.log("playurl:start", "qn=127 fnval=4048")

          activity. playUrlOptions= PlayUrlOptions(true, true, true)
          activity. playUrlAttempt = 0
          activity. playUrlLastError = null

          // The qn of 127 and fnval of 4048 here match the values written to the start log.
          activity. fetchPlayUrl(
              bvid =bvid,
              session= activity.currentAid,
              cid= cid,
              epId= activity. currentEpId,
              qn= 127,
              fnval= 4048,
              flags = activity.playUrlOptions
          ).also { activity.traceLogger ?.log("playurl:done", "") }
        }
}
