/*
 * Describes paging for CachedLoader. FeedUiState is its snapshot, ApiCursor is the result of
 * merging one page, and the sealed LoadOutcome says how one loadNext call ended. Every outcome
 * carries isRefresh, which tells a caller whether to replace or extend its list. The alias fields
 * are body properties, not constructor properties, so equals and hashCode ignore them.
 */
package app.cache

/** The state of a CachedLoader: its cursor (value), whether a load runs, whether the list ended, and the generation. */
data class FeedUiState<K>(
    @JvmField val value: K,
    @JvmField val loading: Boolean,
    @JvmField val ended: Boolean,
    @JvmField val generation: Long,
) {
    /** The cursor, under the names the Java callers read (the next page, or a history cursor). */
    @JvmField val count: K = value

    /**
     * copy(value = x) re-derives count and cursor from x, so these aliases always equal value.
     */
    @JvmField val cursor: K = value

    /** Whether the list ended, as the callers read it. */
    @JvmField val endReached: Boolean = ended
}

/** What a merge of one fetched page gives: the new entries, the next cursor and whether the list ended. */
class ApiCursor<K, V>(val entries: List<V>, val cursor: K, val end: Boolean)

/** The outcome of CachedLoader.loadNext. */
sealed class LoadOutcome<out V>(val isRefresh: Boolean)

/** Why a load did not start. */
enum class SkipReason { EndReached, AlreadyLoading }

/** No load ran: the list had ended or a load was running. */
class LoadSkipped(isRefresh: Boolean, val reason: SkipReason) : LoadOutcome<Nothing>(isRefresh)

/** A page loaded: its new items. */
class LoadSuccess<V>(val items: List<V>, isRefresh: Boolean) : LoadOutcome<V>(isRefresh) {
    /** The refresh flag under the name the search reads: its page replaces the list and takes the focus. */
    val hasMore: Boolean get() = isRefresh
}

/** A page came back after an invalidate and was dropped. */
class LoadStale(isRefresh: Boolean) : LoadOutcome<Nothing>(isRefresh)

/** The fetch gave nothing. */
class LoadFailed(isRefresh: Boolean) : LoadOutcome<Nothing>(isRefresh)
