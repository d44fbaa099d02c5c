/*
 * Turns a video's parts, or an uploader season's episodes, into two index-aligned lists: playlist
 * entries and their cards, returned together as ParsedParts. A part has no card of its own, so
 * card fills one from the video's detail.
 */
package app.player

import app.feed.card.VideoCardInfo
import app.video.VideoDetail
import app.video.VideoDetailPage
import app.video.VideoUgcSeason
import app.video.VideoUgcSeasonEpisode
import app.video.VideoUgcSeasonSection

/** A card of the video's own data, for a list entry that has no card of its own. */
private fun card(bvid: String, cid: Long?, aid: Long?, title: String, detail: VideoDetail?, cover: String?, durationSec: Int?) =
    VideoCardInfo(
        bvid, cid, aid, null, null, null, title, cover ?: detail?.coverUrl ?: "", durationSec ?: 0,
        detail?.owner?.name ?: "", detail?.owner?.avatarUrl, detail?.owner?.mid,
        detail?.stat?.view, detail?.stat?.danmaku, detail?.pubDateSec, null, false, null, null, null, null, false, null,
    )

/** The parts of a multi-part video as playlist entries (title "P<n> <part title>") and their cards. */
fun buildMultiPageParts(detail: VideoDetail, bvid: String, aid: Long?): ParsedParts {
    val pages = detail.pages.map { it as VideoDetailPage }
    // Trimming removes the trailing space: page 2 with no title gives "P2 ", which is stored as
    // "P2".
    val items = pages.map { PlayerPlaylistItem(bvid, it.cid, null, aid, "P${it.page} ${it.title ?: ""}".trim(), null) }
    // Part cards take the entry's title and, because card receives a null cover, the video's
    // cover.
    val cards = pages.mapIndexed { i, page -> card(bvid, page.cid, aid, items[i].title, detail, null, page.durationSec) }
    return ParsedParts(items, cards)
}

/** The episodes of an uploader's season (every section, in order) as playlist entries and their cards. */
fun buildUgcSeasonParts(season: VideoUgcSeason): ParsedParts {
    // Episodes with a null or blank bvid are dropped before either list is built, so entries and
    // cards stay aligned.
    val episodes = season.sections.flatMap { (it as VideoUgcSeasonSection).episodes.map { e -> e as VideoUgcSeasonEpisode } }
        .filter { !it.bvid.isNullOrBlank() }
    // Each entry carries the season id, and so does each card.
    val items = episodes.map { PlayerPlaylistItem(it.bvid, it.cid, null, it.aid, it.title, season.id) }
    val cards = episodes.map {
        VideoCardInfo(
            it.bvid, it.cid, it.aid, null, null, null, it.title ?: "", it.coverUrl ?: "", it.durationSec ?: 0,
            it.owner?.name ?: "", it.owner?.avatarUrl, it.owner?.mid, it.stat?.view, it.stat?.danmaku, it.pubDateSec,
            null, false, null, null, season.id, null, false, null,
        )
    }
    return ParsedParts(items, cards)
}
