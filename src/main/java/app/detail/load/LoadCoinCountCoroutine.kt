package app.detail.load

import app.feed.DanmakuRepository
import app.feed.card.VideoCardInfo

/**
 * Delegates to DanmakuRepository.loadCoinCount for the card, on the caller's dispatcher.
 */
internal suspend fun loadCoinCountCoroutine(card: VideoCardInfo) {
    DanmakuRepository.loadCoinCount(card)
}
