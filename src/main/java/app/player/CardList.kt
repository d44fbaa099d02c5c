/*
 * Drives the player's bottom card panel and its paging. Card pages become playlist entries through
 * buildPlaylistItems, and createCardList wraps a page fetcher so that keys already seen are
 * dropped. loadCardPage appends each fetched page to the activity's playlistItems, playlistCards
 * and the panel adapter together. playCard plays a card as its playlist entry only while those two
 * lists match in length; otherwise it switches media directly. The remaining functions show, hide
 * and focus the panel, apply track choices, and report the controls overlay state to the gesture
 * host.
 */
package app.player

import app.keys.AppSession

import app.ijkplayer.PlayerController
import app.ijkplayer.PlayerKind

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.detail.load.FeedAdapter
import app.feed.card.VideoCardInfo
import blbl.cat3399.feature.player.PlayerActivity
import kotlinx.coroutines.launch

/** Turns a page of cards into playlist entries with itemFactory: the cards and their entries, in order. */
fun buildPlaylistItems(cards: List<*>, itemFactory: (Any?) -> Any?): Pair<List<*>, List<PlayerPlaylistItem>> {
    // Each result is cast, so a factory returning anything other than a PlayerPlaylistItem throws
    // ClassCastException. The entries keep the cards' order and count.
    val items = cards.map { itemFactory(it) as PlayerPlaylistItem }
    return Pair(cards, items)
}

/**
 * The player's loader of further pages of a card list: it goes on from cursor while hasMore holds,
 * fetching pages with pageLoader and leaving out cards whose entries are already in the playlist.
 */
fun createCardList(
    cards: List<*>,
    cursor: Any?,
    hasMore: Boolean,
    itemFactory: (Any?) -> Any?,
    pageLoader: suspend (Any?) -> VideoCardPlaylistPage,
): PlaylistLoader {
    val keys = HashSet<Any?>()
    // Seeds the seen keys with the first page's entries so that a later page cannot add them
    // again.
    buildPlaylistItems(cards, itemFactory).second.forEach { keys.add(it.key()) }
    return PlaylistLoader(cursor, hasMore, keys, itemFactory) { next, seen ->
        val page = pageLoader(next)
        // The factory runs once more per card just to read its key. A page whose cards have all
        // been seen comes back with no cards but keeps its cursor and flags.
        val fresh = page.cards.filter { (itemFactory(it) as PlayerPlaylistItem).key() !in seen }
        VideoCardPlaylistPage(fresh, page.nextCursor, page.hasMore, page.canAdvance)
    }
}

/** createCardList for a list paged by page number, going on from page nextPage. */
fun createPagedLoader(
    cards: List<*>,
    nextPage: Int,
    hasMore: Boolean,
    itemFactory: (Any?) -> Any?,
    pageLoader: suspend (Int) -> VideoCardPlaylistPage,
): PlaylistLoader = createCardList(cards, nextPage, hasMore, itemFactory) { page -> pageLoader(page as Int) }

/**
 * Sets up the bottom card panel: its card list (a card click plays the card), the card rows' D-pad
 * handling (ViewKeyAttacher), and its tabs (playlist, recommendations: focus picks the list shown,
 * a click opens the panel on it).
 */
fun PlayerActivity.initBottomCardPanel() {
    val list = binding.recommendList
    list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    list.adapter = FeedAdapter(CardActionFunction(this, 2), null, null, null, null, null, null, 0)
    // The listener is called for every row view the list attaches, including rows created later by
    // scrolling.
    list.addOnChildAttachStateChangeListener(ViewKeyAttacher(this, 1))
    val tabs = binding.cardTabs
    // Tabs are wired by child position, so the row needs at least two children; getChildAt gives
    // null past the end, and this assignment would then throw.
    tabs.getChildAt(0).onFocusChangeListener = BottomCardFocusListener(this, 1)
    tabs.getChildAt(1).onFocusChangeListener = BottomCardFocusListener(this, 0)
    tabs.getChildAt(0).setOnClickListener(PlayerClickListener(this, 22))
    tabs.getChildAt(1).setOnClickListener(PlayerClickListener(this, 24))
    for (i in 0 until tabs.childCount) tabs.getChildAt(i).setOnKeyListener(PlayerKeyListener(this, 1))
}

/** The cards the panel lists for the activity's source: the recommendations, else the playlist's cards. */
fun activeCardList(activity: PlayerActivity): List<*> =
    if (activity.sourceType == VideoSection.RECOMMEND) activity.recommendCards else activity.playlistCards

fun isCardPanelShowing(activity: PlayerActivity): Boolean = activity.binding.bottomCardPanel.visibility == View.VISIBLE

/** Shows the panel with the source's cards (focus stays where it is), or hides it. */
fun setCardPanelVisible(activity: PlayerActivity, visible: Boolean) {
    if (!visible) {
        hideCardPanel(activity)
        return
    }
    val adapter = activity.binding.recommendList.adapter as FeedAdapter
    val cards = activeCardList(activity)
    // != is a structural comparison, so an equal list leaves the adapter untouched and only a
    // different list replaces its items.
    if (adapter.items != cards) adapter.setItems(cards)
    activity.binding.bottomCardPanel.visibility = View.VISIBLE
}

/** Hides the panel and gives the focus back to the player. */
fun hideCardPanel(activity: PlayerActivity) {
    activity.binding.bottomCardPanel.visibility = View.GONE
    // Focus is handed back explicitly so that key presses reach the player view once the panel is
    // gone.
    activity.binding.playerView.requestFocus()
}

/** The first tab of the panel's tab row. */
fun findFirstTabView(activity: PlayerActivity): View = activity.binding.cardTabs.getChildAt(0)

/** Scrolls the panel's list to the card at index and focuses it once it is laid out. */
fun selectCardIndex(activity: PlayerActivity, index: Int) {
    val list = activity.binding.recommendList
    list.scrollToPosition(index)
    // The row view exists only after the layout that follows the scroll, so focus is requested in
    // a posted step. If no holder is bound at that index by then, nothing gets focus.
    list.post { list.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus() }
}

/**
 * Loads the next page of the panel's list (the playlist's loader; the other sources have no
 * further pages) and then tells done whether cards were added.
 */
fun loadCardPage(activity: PlayerActivity, source: VideoSection, index: Int, done: (Boolean) -> Unit) {
    val loader = activity.playlistLoader
    // Only the PAGE source pages further; any other source, or a missing loader, reports false at
    // once without launching anything.
    if (source != VideoSection.PAGE || loader == null) {
        done(false)
        return
    }
    activity.lifecycleScope.launch {
        val (cards, items) = loader()
        if (items.isNotEmpty()) {
            activity.playlistItems = activity.playlistItems + items
            // Every entry joins playlistItems, but only VideoCardInfo cards join playlistCards;
            // playCard checks that the two lists still have the same length.
            activity.playlistCards = activity.playlistCards + cards.filterIsInstance<app.feed.card.VideoCardInfo>()
            (activity.binding.recommendList.adapter as FeedAdapter).appendItems(cards)
        }
        // Reports true only when cards were added and index now lies inside playlistCards. For
        // example, with 20 cards and a new page of 10, index 20 gives true.
        done(items.isNotEmpty() && index in activity.playlistCards.indices)
    }
}

/** The index of the card of the video bvid (or aid) and, when cid is given, of that part; -1 when none. */
fun indexOfCard(cards: List<*>, bvid: String?, aid: Long?, cid: Long?): Int =
    cards.indexOfFirst {
        val card = it as VideoCardInfo
        // A blank bvid never matches, so an aid alone can still identify the video.
        val sameVideo = (!bvid.isNullOrBlank() && card.bvid == bvid) || (aid != null && card.aid == aid)
        // A cid missing on either side matches any part. For cid 7, the first card of that video
        // with cid 7 or with no cid wins.
        sameVideo && (cid == null || card.cid == null || card.cid == cid)
    }

/** Plays the card: as its playlist entry when it is one of the playlist's cards. Hides the panel. */
fun playCard(activity: PlayerActivity, card: VideoCardInfo) {
    val index = activity.playlistCards.indexOf(card)
    // indexOf uses equality and gives -1 for an unknown card. The size check keeps the index
    // pointing at the entry built from that card.
    if (index in activity.playlistItems.indices && activity.playlistItems.size == activity.playlistCards.size) {
        activity.playNextTarget(PartsItem(index, activity.playlistItems[index].title))
    } else {
        switchMedia(activity, card.bvid, card.cid, card.epId, card.aid, card.seasonId, "card", VideoSection.PAGE)
    }
    hideCardPanel(activity)
}

/** Puts the loaded recommendations into the panel's recommend list. */
fun PlayerActivity.refreshRecommendState() {
    val result = recommendResult
    // Recommendations count only when they were loaded for the current video, compared by trimmed
    // bvid. Otherwise the list is emptied so a previous video's cards do not show.
    recommendCards = if (result != null && result.seedBvid == currentBvid.trim()) result.videos else emptyList<Any>()
}

/**
 * Moves playback to the engine kind: with persist the kind also becomes the stored default
 * (applyDefault(settings, kind)), then the player screen starts again on it where it was
 * (relaunch(activity, kind) carries the session over). The player keeps no session object of its
 * own, so applySession is left to the relaunched screen.
 */
fun switchEngine(
    activity: PlayerActivity,
    kind: PlayerKind,
    applySession: (Any?, Any?) -> Any?,
    applyDefault: (Any?, Any?) -> Any?,
    relaunch: (Any?, Any?) -> Any?,
    persist: Boolean,
) {
    // The default is written before the relaunch, so it is already stored when the new screen
    // starts.
    if (persist) applyDefault(AppSession.prefs, kind)
    relaunch(activity, kind)
}

/** Plays the recommendation card at index (the panel's click); focus is left where it is unless focus. */
fun selectRecommendCard(activity: PlayerActivity, index: Int, focus: Boolean) {
    // An index out of range, or an element that is not a card, returns without playing anything.
    val card = activity.recommendCards.getOrNull(index) as? VideoCardInfo ?: return
    activity.currentIndex = index
    playCard(activity, card)
    if (focus) selectCardIndex(activity, index)
}

/** Plays the playlist card at index (the side list's click). */
fun selectSideCard(activity: PlayerActivity, index: Int, focus: Boolean) {
    val card = activity.playlistCards.getOrNull(index) ?: return
    playCard(activity, card)
    if (focus) selectCardIndex(activity, index)
}

/** After the submit panel's cursor moved for good: the panel shows the new position. */
fun onCardPlayed(activity: PlayerActivity) = SponsorSubmitHelper.refreshPanel(activity, false)

/** The video fills the screen: no side panel shows beside it. */
fun isFullscreenMode(activity: PlayerActivity): Boolean = activity.binding.playerPanel.visibility != View.VISIBLE

/** Plays the audio track id (the audio choice) from where the video is. */
fun selectAudioTrack(activity: PlayerActivity, id: String, player: PlayerController) = switchAudio(activity, id.toInt())

/** Shows the subtitle track of language lang ("auto": the default choice): the part's subtitle loads again with it. */
fun selectSubtitleTrack(activity: PlayerActivity, lang: String, player: androidx.media3.exoplayer.ExoPlayer?) {
    // "auto" is stored as null. The language is saved before the detail check, so it is kept even
    // when nothing loads now.
    activity.subtitleLanguage = lang.takeIf { it != "auto" }
    val detail = activity.videoDetail ?: return
    // The previous load is cancelled first so that an older subtitle load stops instead of
    // finishing after the one just chosen.
    activity.subtitleJob?.cancel()
    // The part index, bvid and cid are read at launch, so the task loads the part that was current
    // when the choice was made.
    activity.subtitleJob = activity.lifecycleScope.launch { LoadSubtitleTask(activity, activity.partIndex, activity.currentBvid, activity.currentCid, player, detail)() }
}

// --- gestures --- what the screen's gesture host (DispatchWrapper type 8) reads of the controls overlay.
/** Whether the controls overlay shows (Java: CardListKt.isControlsVisible; Kotlin has a private one in PlayerKeysHost). */
@JvmName("isControlsVisible")
fun controlsOverlayVisible(activity: PlayerActivity): Boolean = activity.binding.controlsBar.visibility == View.VISIBLE

/**
 * Runs the same test as isFullscreenMode, under the name the gesture host reads.
 */
fun isFullscreen(activity: PlayerActivity): Boolean = isFullscreenMode(activity)

/** Shows the controls overlay (hidden again after 4 s without input) or hides it. */
fun setControlsVisible(activity: PlayerActivity, visible: Boolean) = PlayerUiHelper.setOverlayVisible(activity, visible)
