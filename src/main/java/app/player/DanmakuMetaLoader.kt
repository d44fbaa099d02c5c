/*
 * Fetches danmaku metadata through the activity and logs the start, then the returned segment
 * total and segment length.
 */
package app.player

import blbl.cat3399.feature.player.PlayerActivity

internal suspend fun danmakuMetaLoader(position: Long, activity: PlayerActivity, fallbackPosition: Long?): DanmakuMeta {
      activity.traceLogger?.log("danmakuMeta:start","")
      val dmSid = activity.currentAid
      // A null currentAid is replaced by fallbackPosition; if both are null, null is passed on.
      val dmDuration = dmSid ?: fallbackPosition
      val metaFetch = activity.fetchDanmakuMeta(position,dmDuration,activity.traceLogger )
      activity.traceLogger?.log("danmakuMeta:done", "segTotal=${metaFetch.segmentTotal} segMs=${metaFetch.segmentMs}")
      return metaFetch
}
