package app.player

import app.feed.card.VideoCardInfo

/** One entry of the player's parts list: the ids that open it, its title and its season. */
typealias PartItem = PlayerPlaylistItem

/** A season's parts list resolved for the player: the season, its parts and the current index. */
typealias BangumiParts = PgcPartsListResolved

/** A parts list: its playable items and the cards shown for them, index-aligned when both are set. */
data class ParsedParts(val items: List<PartItem>, val cards: List<VideoCardInfo>)

/** A page's cid with its duration in seconds. */
data class CidDuration(val cid: Long, val seconds: Long)

/** The player's trace logger, as the playback loaders name it. */
typealias DebugLogger = TraceTimer

/** Which list a played video came from, as the start path and switchMedia name it. */
typealias SourceType = VideoSection

typealias MediaType = VideoSection

/** The player's coroutine error handler, as the media loader names it. */
typealias PlayerExceptionHandler = PlayerErrorHandler
