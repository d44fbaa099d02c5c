/*
 * Fetches one page of up to 10 collection sections for currentMid() and drops it if seasonToken
 * changed meanwhile. Each section is converted with sectionLabel, and sections with new keys are
 * recorded and passed to addSection. Only in COLLECTION_SERIES mode is sectionAdapter updated.
 * Errors are logged and shown as a toast, and finally clears seasonLoading.
 */
package app.up.detail

import app.actions.ToastHelper
import app.feed.BiliApiException
import app.feed.PlayCapability
import app.log.AppLog
import app.video.NetworkClientHolder
import app.video.VideoCollectionSectionsRequest
import blbl.cat3399.feature.following.UpDetailActivity
import java.util.concurrent.CancellationException

internal suspend fun UpDetailActivity.loadSeasonsSeries(page: Int, token: Int, sectionLabel: String, reset: Boolean) {
    try {
        val seasonsPage =
            NetworkClientHolder.client
                .forCapability(PlayCapability.VIDEO_COLLECTION_SECTIONS)
                .fetchSections(VideoCollectionSectionsRequest(currentMid(), page, 10))
        if (token != seasonToken) return
        val sections = seasonsPage.sections
        seasonPage = page + 1
        seasonHasMore =
            if (seasonsPage.totalPages > 0) {
                page >= seasonsPage.totalPages
            } else {
                sections.isEmpty()
            }

        val incoming = ArrayList<UpSectionRequest>(sections.size)
        for (raw in sections) {
            val section = toSeasonSeriesSection(raw, sectionLabel)
            // add returns false for a key already seen, so a section repeated on a later page is
            // skipped.
            if (seenSectionKeys.add(section.key)) {
                sectionResults.add(section)
                incoming.add(section)
                addSection(section)
            }
        }

        if (collectionType == SectionType.COLLECTION_SERIES) {
            // On reset sectionAdapter is rebuilt from every section collected so far, not just
            // this page.
            if (reset) sectionAdapter.replaceSections(sectionResults) else if (incoming.isNotEmpty()) {
                // start is the old size: 5 existing sections plus 3 incoming notifies an insert of
                // 3 at position 5.
                val start = sectionAdapter.sections.size
                sectionAdapter.sections.addAll(incoming)
                sectionAdapter.notifyItemRangeInserted(start, incoming.size)
            }
        }

        binding.list.post { if (isAttachedForSideEffects()) maybeFillSeasonSeriesViewport() }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        AppLog.error("UpDetail", "loadSeasonsSeries failed mid=${currentMid()} page=$page", e)
        // Uses the trimmed API message first, then the exception message, then a generic text.
        val msg = (e as? BiliApiException)?.apiMessage?.trim().orEmpty().ifBlank { e.message.orEmpty() }
        ToastHelper.show(this, msg.ifBlank { "加载失败" })
    } finally {
        if (token == seasonToken) binding.swipeRefresh.isRefreshing = false
        seasonLoading = false
    }
}
