package app.cache

/**
 * A generation-guarded paging loader.
 *
 * It tracks the cursor and guards against double-load, end-of-list, and results that
 * arrive after an [invalidate] while a load was running (those are reported as stale).
 */
class CachedLoader<K, V>(private val initial: K) {

    private val lock = Any()

    @Volatile @JvmField var value = FeedUiState(initial, false, false, generation = 0L)
    private var state: FeedUiState<K> get() = value; set(v) { value = v }

    /**
     * Loads the next page unless already loading or at end. [fetch] takes the current cursor
     * and returns the API response, or null on failure; [merge] turns the cursor and that
     * response into the entries, the next cursor and the end flag. [isRefresh] is passed
     * through to the returned outcome.
     */
    suspend fun <R : Any> loadNext(
        isRefresh: Boolean,
        fetch: suspend (K) -> R?,
        merge: (K, R) -> ApiCursor<K, V>,
    ): LoadOutcome<V> {
        val gen: Long; val cursor: K
        synchronized(lock) {
            if (state.ended) return LoadSkipped(isRefresh, SkipReason.EndReached)
            if (state.loading) return LoadSkipped(isRefresh, SkipReason.AlreadyLoading)
            // The cursor and generation are captured under the lock so the fetch and the later
            // check use one consistent snapshot.
            gen = state.generation; cursor = state.value
            state = state.copy(loading = true)
        }

        try {
            val api = fetch(cursor)
            if (api != null) {
                val page = merge(cursor, api)
                synchronized(lock) {
                    // An invalidate during the fetch changed the generation, so this page is
                    // dropped and the reset state is kept.
                    if (state.generation != gen) return LoadStale(isRefresh)
                    state = state.copy(value = page.cursor, loading = false, ended = page.end)
                }
                return LoadSuccess(page.entries, isRefresh)
            }
            // Clears the loading flag only if no invalidate happened, since a reset state already
            // starts not loading.
            synchronized(lock) { if (state.generation == gen) state = state.copy(loading = false) }
            return LoadFailed(isRefresh)
        } catch (t: Throwable) {
            // The flag is cleared before rethrowing so a thrown fetch or merge does not block
            // later loads with AlreadyLoading.
            synchronized(lock) { if (state.generation == gen) state = state.copy(loading = false) }
            throw t
        }
    }

    /**
     * Resets to the initial value and bumps the generation so an in-flight load result is discarded.
     */
    fun invalidate() {
        synchronized(lock) {
            // The flags reset, so a load can start at once, while the older one's result becomes
            // stale.
            state = FeedUiState(initial, false, false, generation = state.generation + 1)
        }
    }
}
