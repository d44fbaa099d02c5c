/*
 * Sends the repository request that matches the kind of pending action held in popupView.popup for
 * a card. ActivePopup sends nothing.
 */
package app.detail.load

import g2.AdapterBuilder
import app.feed.DanmakuRepository
import app.feed.card.VideoCardInfo

internal suspend fun resolveActionCoroutine(
    popupView: AdapterBuilder,
    card: VideoCardInfo,
) {
    when (val pending = popupView.popup) {
        DismissRunnable -> {
            // The key to mark comes from resolveDismiss, not from the card directly.
            val blockedKey = AdapterBuilder.resolveDismiss(popupView, card)
            DanmakuRepository.markNotInterested(blockedKey)
        }

        SavedViewState -> {
            val mid = popupView.resolveCard(card)
            DanmakuRepository.deleteById(mid)
        }

        is ShowRunnable -> {
            val mid = popupView.resolveCard(card)
            // Sent with no tags and a one-item color list holding pending.value.
            DanmakuRepository.sendAction(
                id = mid,
                tags = emptyList(),
                color = listOf(pending.value),
            )
        }

        ActivePopup -> {
            Unit
        }
    }
}
