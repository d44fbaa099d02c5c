/*
 * Loads one page of videos for a section of the UP detail screen and merges it into the activity.
 * The section kind's ordinal picks the source: 0 uses season archives and 1 uses series archives
 * through the network client. A result is discarded if sectionGeneration has changed. Otherwise
 * its cards are deduplicated by trimmed bvid against loadState, which also tracks the next page,
 * the total count and whether the end is reached. New cards go to the activity and the adapter,
 * and any pending focus for the section is restored or dropped.
 */
package app.up.detail

import app.actions.ToastHelper
import app.feed.BiliApiException as ApiException
import app.feed.DynamicFeedRepository
import app.feed.PlayCapability
import app.feed.card.VideoCardInfo
import app.log.AppLog
import app.net.ApiClient
import app.video.NetworkClientHolder
import app.video.VideoCardPage as VideoArchivesPage
import model.ArchiveListRequest as VideoArchivesRequest
import blbl.cat3399.feature.following.UpDetailActivity
import java.util.concurrent.CancellationException

class UpSectionLoadTask(
    private val section: UpSectionRequest,
    private val activity: UpDetailActivity,
    private val page: Int,
    private val filter: String,
    private val generation: Int,
    private val loadState: SectionPagingState
) {
    suspend fun run() {
        try {
            val sectionArchivesParsedPage = when (section.kind.ordinal) {
                0 -> {
                    val seasonPage = DynamicFeedRepository.seasonArchives(activity.currentMid(), section.id, page, 30, false)
                    SectionArchivesParsedPage(seasonPage.totalCount, UpDetailActivity.toVideoCards(filter, seasonPage.items))
                }
                1 -> {
                    val request = VideoArchivesRequest(activity.currentMid(), section.id, page, 20, "desc", true)
                    val videoArchivesPage = NetworkClientHolder.client
                        .forCapability(PlayCapability.VIDEO_SERIES_ARCHIVES)
                        .fetchVideoCards(request) as VideoArchivesPage
                    // A non-positive total from the series source becomes null, so it cannot
                    // overwrite a known total further down.
                    SectionArchivesParsedPage(
                        if (videoArchivesPage.total <= 0) null else videoArchivesPage.total,
                        UpDetailActivity.toVideoCards(filter, videoArchivesPage.items)
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val list = sectionArchivesParsedPage.videos
            val totalCount = sectionArchivesParsedPage.totalCount
            // A newer load has replaced this one; drop the stale result.
            if (generation != activity.sectionGeneration) {
                // The finally block still clears isLoading, while loadState is left unchanged.
                return
            }
            val newCards = buildList<VideoCardInfo> {
                for (videoCardInfo in list as List<VideoCardInfo>) {
                    val trimmed = videoCardInfo.bvid.trim()
                    // add returns false for a bvid that is already loaded, so cards repeated
                    // across pages are skipped. Blank bvids are skipped as well.
                    if (!trimmed.isBlank() && loadState.loadedBvids.add(trimmed)) {
                        add(videoCardInfo)
                    }
                }
            }
            if (totalCount != null && totalCount > 0) {
                loadState.totalCount = totalCount
            }
            // Advanced even when every card was a duplicate, so the next call asks for the
            // following page.
            loadState.nextPage = page + 1
            if (list.isEmpty()) {
                loadState.endReached = true
            }
            val totalCount2 = loadState.totalCount
            // For example, a totalCount of 45 with 45 distinct bvids loaded sets endReached even
            // though this page was not empty.
            if (!loadState.endReached && totalCount2 != null && totalCount2 > 0 && loadState.loadedBvids.size >= totalCount2) {
                loadState.endReached = true
            }
            if (!newCards.isEmpty()) {
                val label = section.key
                UpDetailActivity.appendSectionCards(activity, label, newCards)
                activity.sectionAdapter.updateSection(label, newCards)
                val pendingFocus = activity.pendingSectionFocus.remove(label)
                if (pendingFocus != null) {
                    // post defers the focus restore until after the current update, so it runs
                    // once the adapter holds the new cards.
                    activity.binding.sectionsRecycler.post { activity.restoreSectionFocus(label, pendingFocus) }
                }
            } else {
                activity.pendingSectionFocus.remove(section.key)
            }
        } catch (th: Throwable) {
            handleFailure(th)
        } finally {
            loadState.isLoading = false
        }
    }

    private fun handleFailure(th: Throwable) {
        if (th is CancellationException) {
            // Rethrown so that cancellation propagates. The finally block in run still clears
            // isLoading.
            throw th
        }
        val apiException = th as? ApiException
        val trimmed = apiException?.apiMessage?.trim()
        var message: String? = if (trimmed != null && !trimmed.isBlank()) trimmed else null
        if (message == null) {
            message = th.message ?: ""
        }
        AppLog.warn("UpDetail", "loadSectionVideos failed mid=" + activity.currentMid() + " section=" + section.key + " page=" + page, th)
        ToastHelper.show(activity, if (message.isBlank()) "加载失败" else message)
        // The pending focus is dropped here, just as it is when a page brings no new cards.
        activity.pendingSectionFocus.remove(section.key)
    }
}
