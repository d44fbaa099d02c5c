/*
 * Drives a search screen: it keeps the current keyword, records search history in preferences,
 * shows debounced suggestions and loads paged results for the selected tab. submitSearch stores
 * the term and wipes every tab's cache, page token, loader and adapter. restartSearch then clears
 * the current tab and calls loadPage with a fresh request number. loadPage launches a coroutine
 * that picks a per-tab fetch, id getter, dedupe set, end test and callback and passes them to
 * runSearch, which pages through a CachedLoader and hands new items to the renderer. All methods
 * share SearchState, and renderer must be assigned before any of them run.
 */
package app.search.ui

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.actions.ToastHelper
import app.actions.UpdateTask
import app.actions.ViewExtensions
import app.cache.ApiCursor
import app.cache.CachedLoader
import app.cache.LoadSuccess
import app.dispatch.MultiTaskRunnable
import app.feed.DynamicUpdateRepository
import app.feed.SearchPageData
import app.keys.AppSession
import app.log.AppLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.search.ui.fetchMediaCoroutine
import app.search.ui.fetchPagedRankCoroutine
import app.search.ui.fetchRankPageCoroutine

internal class SearchController(
    private val fragment: SearchFragment,
    @JvmField val state: SearchState,
) {
    /**
     * Must be set before any method is called; every method reads it, and reading it unset throws.
     */
    lateinit var renderer: SearchViewController
    /**
     * Pending suggestion request; updateSuggestions cancels it before starting the next, so only
     * the lookup for the latest query can update the list.
     */
    @JvmField var job: Job? = null

    fun getKeyword(): String {
        // sortKey wins when it has text; otherwise the trimmed query is used, and a null query
        // yields an empty string.
        val sortOrder = state.sortKey.ifBlank { state.query?.trim().orEmpty() }
        return sortOrder
    }

    fun setKeyword(keyword: String) {
        val trimmed = keyword.trim()
        // An unchanged keyword returns early, so setting the same term again does not re-sync the
        // text field or restart suggestions.
        if (state.sortKey == trimmed) return
        state.sortKey = trimmed
        renderer.syncQueryText()
        updateSuggestions(trimmed)
    }

    fun submitSearch() {
        val kw = getKeyword().trim()
        if (kw.isBlank()) return
        setKeyword(kw)
        val settings = AppSession.prefs
        val term = kw.trim()
        if (term.isNotBlank()) {
            // Newest term first, duplicates dropped, at most 20 entries kept
            val history = settings.getStringList("search_history")
            val updated = ArrayList<String>(history.size + 1)
            updated.add(term)
            for (item in history) {
                // Case is ignored, so submitting "cat" removes an older "Cat"; the loop keeps the
                // new term plus at most 19 older ones.
                if (item.equals(term, ignoreCase = true)) continue
                updated.add(item)
                if (updated.size >= 20) break
            }
            settings.putStringList("search_history", updated)
        }
        // Reloads state.suggestions from the list just saved, so the history filter sees the new
        // term.
        loadHistory()

        if (renderer.binding.tvQuery.hasFocus()) {
            ViewExtensions.hideSoftInput(renderer.binding.tvQuery)
            renderer.binding.tvQuery.clearFocus()
        }

        renderer.transitionToResults()
        renderer.suggestListener?.requestFocusOnRecycler(false)
        // The keyword changed, so every tab is marked unloaded with page token -1; the loop below
        // also drops cached items, loader state and adapter contents for each tab, not only the
        // visible one.
        state.loadedFlags.fill(false)
        state.pageTokens.fill(-1)
        state.resetFlags()

        val count = SearchType.count()
        for (index in 0 until count) {
            state.clearCache(index)
            state.limiterFor(index).invalidate()
            renderer.clearAdapterItems(index)
        }
        restartSearch()
        renderer.binding.tabLayout.post(MultiTaskRunnable(renderer, 21))
    }

    fun restartSearch() {
        // Nothing is reset or loaded while the results view is hidden.
        if (!renderer.isResultsVisible()) return
        state.isLoadingMore = true
        state.resetFlags()
        renderer.suggestListener?.requestFocusOnRecycler(false)

        val typeIndex = state.typeIndex
        state.clearCache(typeIndex)
        if (typeIndex in state.pageTokens.indices) {
            state.pageTokens[typeIndex] = -1
        }

        renderer.clearAdapterItems(typeIndex)
        state.limiterFor(typeIndex).invalidate()
        renderer.suggestListener?.reset()
        renderer.binding.recyclerResults.scrollToPosition(0)
        // lastPosition works as a request counter: bumping it makes older loadPage calls stop
        // matching, so only this request may turn the refresh indicator off. Example: counter 4
        // becomes 5, and a still-running request 4 leaves the indicator alone.
        state.lastPosition += 1
        renderer.setRefreshing2(true)
        loadPage(state.lastPosition, resetOnFail = true)
    }

    fun loadPage(requestId: Int, resetOnFail: Boolean) {
        // requestId is only compared with state.lastPosition to decide who may stop the refresh
        // indicator; with resetOnFail false this method never clears it.
        if (!renderer.isResultsVisible()) return
        val kw = getKeyword().trim()
        if (kw.isBlank()) {
            if (resetOnFail && state.lastPosition == requestId) {
                renderer.setRefreshing2(false)
            }
            return
        }

        val typeIndex = state.typeIndex
        val type = SearchState.typeForCode(typeIndex)
        val limiter = state.limiterFor(typeIndex)
        val current = limiter.value
        // A load already in flight, or a loader that reached the end, is not started again; the
        // indicator is still cleared for the current request so it does not keep spinning.
        if (current.loading || current.endReached) {
            if (resetOnFail && state.lastPosition == requestId) {
                renderer.setRefreshing2(false)
            }
            return
        }

        // Captured now so the finally block can tell whether the loader was invalidated while this
        // request ran.
        val generation = current.generation
        // The loader's count at start; here it is used only in the log lines.
        val page = current.count
        val startedAt = SystemClock.uptimeMillis()
        AppLog.d(
            TAG,
            "load start tab=${type.name} keyword=${kw.take(12)} page=$page t=$startedAt",
        )

        // Running in the view lifecycle scope cancels the load when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                when (type) {
                    // Each tab loads its own type into its own adapter; the dedupe set is the one
                    // SearchState.clearCache clears for that tab.
                    SearchType.Live -> runSearch(this@SearchController, limiter, resetOnFail, typeIndex, type, { fetchRankPageCoroutine(kw, it) }, PropertyGetter.secondValue, state.userCache, ResultFilter.pagedFilter, ItemsCallback(this@SearchController, 1))
                    SearchType.Video -> runSearch(this@SearchController, limiter, resetOnFail, typeIndex, type, { fetchPagedRankCoroutine(kw, it) }, PropertyGetter.fourthValue, state.videoCache, ResultFilter.rangeFilter, ItemsCallback(this@SearchController, 2))
                    SearchType.Bangumi -> runSearch(this@SearchController, limiter, resetOnFail, typeIndex, type, { fetchBangumiRankCoroutine(kw, it) }, PropertyGetter.fifthValue, state.mediaCache, ResultFilter.lenientFilter, ItemsCallback(this@SearchController, 4))
                    SearchType.User -> runSearch(this@SearchController, limiter, resetOnFail, typeIndex, type, { fetchMediaCoroutine(kw, it) }, PropertyGetter.thirdValue, state.bangumiCache, ResultFilter.strictFilter, ItemsCallback(this@SearchController, 3))
                    SearchType.Media -> runSearch(this@SearchController, limiter, resetOnFail, typeIndex, type, { fetchFtRankCoroutine(kw, it) }, PropertyGetter.firstValue, state.liveCache, ResultFilter.defaultFilter, ItemsCallback(this@SearchController, 0))
                }
            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine still ends as cancelled; any other
                // failure is logged with tab and page and reported in a toast if the fragment
                // still has a context.
                if (error is CancellationException) throw error
                AppLog.e(TAG, "load failed tab=${type.name} page=$page", error)
                fragment.context?.let {
                    ToastHelper.show(it, "搜索失败，可查看 Logcat(标签 BLBL)")
                }
            } finally {
                // Only stop the refresh indicator if no newer request or reset happened meanwhile
                if (resetOnFail && state.lastPosition == requestId && limiter.value.generation == generation) {
                    renderer.setRefreshing2(false)
                }
            }
        }
    }

    fun updateSuggestions(query: String) {
        job?.cancel()
        // Remote suggestions are cleared and matching history is shown at once, so results for the
        // previous term never stay on screen.
        state.history = emptyList<String>()
        renderer.setSuggestions(filterHistory(query), state.history)
        renderer.updateClearHistoryVisibility(query)
        // A blank query shows only the history matches and starts no remote request.
        if (query.isBlank()) return

        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Debounce typing before asking for suggestions
            delay(200L)
            runCatching {
                // The term is lowercased for the lookup; if this job is cancelled during the
                // delay, the call never happens.
                DynamicUpdateRepository.suggest(query.lowercase())
            }.onSuccess { result ->
                state.history = result
                renderer.setSuggestions(filterHistory(query), state.history)
            }.onFailure { error ->
                AppLog.w(TAG, "suggest failed term=${query.take(16)}", error)
                // On failure the remote list is emptied and the history matches are still shown.
                state.history = emptyList<String>()
                renderer.setSuggestions(filterHistory(query), state.history)
            }
        }
    }

    fun loadHistory() {
        val history = AppSession.prefs.getStringList("search_history")
        // Only refreshes the in-memory list that filterHistory reads; nothing is redrawn here.
        state.suggestions = history
    }

    fun filterHistory(text: String): List<String> {
        @Suppress("UNCHECKED_CAST")
        val source = state.suggestions as List<String>
        if (source.isEmpty()) return emptyList()
        val keyword = text.trim()
        // Matching is case-insensitive on the trimmed text and capped at 12 entries. Example:
        // history [Cat, dog, catalog] with text " cat " gives [Cat, catalog]; blank text returns
        // the first 12 entries unfiltered.
        val filtered = if (keyword.isBlank()) source else source.filter { it.contains(keyword, ignoreCase = true) }
        return filtered.take(12)
    }

    companion object {
        private const val TAG = "Search"

        /**
         * Runs one page load through the limiter: the first lambda fetches the requested page and
         * keeps the raw data, the second builds a cursor holding only unseen items and the next
         * page number. Non-success results, and results that arrive after the tab changed or the
         * results view closed, are dropped without touching the dedupe set or the adapter.
         */
        private suspend fun <T : Any> runSearch(
            controller: SearchController,
            limiter: CachedLoader<Any?, Any?>,
            resetOnFail: Boolean,
            typeIndex: Int,
            type: SearchType,
            fetch: suspend (Int) -> SearchPageData<T>,
            idExtractor: (Any?) -> Any?,
            dedupe: MutableSet<Any?>,
            endTest: (Any?, Any?, Any?) -> Any?,
            appendItems: (Any?, Any?) -> Any?,
        ) {
            // Assigned inside the fetch lambda; if the loader returns without calling fetch it
            // stays null, and the result is ignored below.
            var fetched: SearchPageData<T>? = null
            val loadResult = limiter.loadNext(
                resetOnFail,
                { nextPage: Any? -> fetch((nextPage as Number).toInt()).also { fetched = it } },
                { nextPage: Any?, data: SearchPageData<T> ->
                    // Items already shown on an earlier page are dropped; the page ends the list
                    // when the end test says so.
                    val fresh = data.items.filter { idExtractor(it) !in dedupe }
                    // Example: page 2 with 20 items, 3 of them already shown, yields a cursor of
                    // 17 items and next page 3.
                    ApiCursor<Any?, Any?>(fresh, (nextPage as Number).toInt() + 1, endTest(data.loaded, data, data.items) as Boolean)
                },
            )

            // Any result other than LoadSuccess ends the load here without a message.
            val success = loadResult as? LoadSuccess<*> ?: return
            // Drop results if the user switched tabs or left the results view meanwhile
            if (fetched == null || controller.state.typeIndex != typeIndex
                || SearchState.typeForCode(controller.state.typeIndex) != type
                || !controller.renderer.isResultsVisible()
            ) {
                return
            }

            val items = success.items
            // Ids are recorded only after the result is accepted, so later pages filter these
            // items out.
            for (item in items) {
                val identifier = idExtractor(item)
                dedupe.add(identifier)
            }
            val hasMore = success.hasMore
            // A restarted search replaces the list; a further page is appended.
            appendItems(items, hasMore)
            // Posted to the recycler's message queue, so the update runs after this coroutine step
            // finishes.
            controller.renderer.binding.recyclerResults.post(UpdateTask(controller.renderer, hasMore, 1))
            // The flag is written only when the index is in range, so an out-of-range tab index is
            // skipped instead of throwing.
            if (typeIndex in controller.state.loadedFlags.indices) {
                controller.state.loadedFlags[typeIndex] = true
            }
        }
    }
}
