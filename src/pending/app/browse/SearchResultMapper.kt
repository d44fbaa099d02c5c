package app.browse

import app.feed.DynamicFeedRepository
import app.player.UpdateState

class SearchResultMapper {
    suspend operator fun invoke(keyword: String?): UpdateState {
        val page = DynamicFeedRepository.instance.fetch(keyword)
        // hasMore reflects only whether an offset exists.
        return UpdateState(
            items = page.items,
            nextOffset = page.nextOffset,
            hasMore = page.nextOffset != null,
            // Continue only when the cursor moved on and items came back.
            nextPage = page.nextOffset != null && page.nextOffset != keyword && page.items.isNotEmpty(),
        )
    }
}
