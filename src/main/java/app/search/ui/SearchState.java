/*
 * Holds the mutable state of the search screen, which SearchController, SearchActionHandler and
 * FollowSourceAdapter read and write. The constructor sizes loadedFlags and pageTokens to the
 * number of SearchType entries and fills the tokens with -1. typeForCode resolves a stored type
 * code to a SearchType. clearCache and limiterFor use that entry's ordinal to pick one per-type
 * set or loader.
 */
package app.search.ui;

import kotlin.collections.CollectionsKt;
import app.cache.CachedLoader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;

/** Mutable Search Controller 状态。 */
public final class SearchState {
    /**
     * Lists start as the shared empty list and are replaced as a whole, never edited in place.
     */
    public List suggestions;
    public List history;
    public String query = "";
    /** The keyword typed in the query field (query holds the default word shown as its hint). */
    public String sortKey = "";
    /** Hot search words shown beside the suggestions. */
    public List hotWords = CollectionsKt.emptyList();
    public List results;

    public int pageNumber;
    /** Last focused suggestion row. */
    public int pageSize;
    /** Id of the latest results request; only that request may end the refresh indicator. */
    public int lastPosition;
    public int totalResults;

    /**
     * Holds a SearchType code, not an ordinal, and is resolved with typeForCode.
     */
    public int typeIndex;
    public SortOption rank;
    public TypeOption sortOrder;
    public PendingAction sourceType;

    /**
     * One flag per SearchType entry, all false at the start.
     */
    public final boolean[] loadedFlags;
    /**
     * One token per SearchType; -1 exists only as the constructor's start value, because
     * setPageToken stores 0 for any negative token.
     */
    public final int[] pageTokens;
    /**
     * Set by SearchActionHandler to the position of the season card that was picked.
     */
    public Integer selectedSeason;

    public int scrollOffset;
    public Float scrollRatio;

    /**
     * Per-type sets emptied by clearCache, which maps ordinals 0 to 4 to these sets in declaration
     * order.
     */
    public final HashSet videoCache = new HashSet();
    public final HashSet mediaCache = new HashSet();
    public final HashSet liveCache = new HashSet();
    public final HashSet userCache = new HashSet();
    public final HashSet bangumiCache = new HashSet();

    /**
     * One CachedLoader per type, each built with 1. limiterFor picks by ordinal: ordinal 0 gives
     * totalLimiter, ordinal 1 gives videoLimiter, and so on down the list.
     */
    public final CachedLoader totalLimiter = new CachedLoader(1);
    public final CachedLoader videoLimiter = new CachedLoader(1);
    public final CachedLoader mediaLimiter = new CachedLoader(1);
    public final CachedLoader liveLimiter = new CachedLoader(1);
    public final CachedLoader userLimiter = new CachedLoader(1);

    public String lastQuery;
    public boolean isLoadingMore;
    public boolean hasMore;
    public boolean isRefreshing;
    public boolean isEmpty;
    public boolean isError;

    public SearchState() {
        this.suggestions = CollectionsKt.emptyList();
        this.history = CollectionsKt.emptyList();
        this.results = CollectionsKt.emptyList();
        this.typeIndex = 0;
        this.rank = SortOption.TotalRank;
        this.sourceType = PendingAction.Online;
        this.sortOrder = TypeOption.Default;
        this.loadedFlags = new boolean[SearchType.entries.size()];
        int typeCount = SearchType.entries.size();
        int[] tokens = new int[typeCount];
        for (int index = 0; index < typeCount; index++) {
            tokens[index] = -1;
        }
        this.pageTokens = tokens;
    }

    /** 按类型编号查找搜索类型, 找不到时回退为 Video. */
    public static SearchType typeForCode(int requestKey) {
        // Linear scan in which the first entry with a matching code wins; a code that no entry has
        // leaves found null, so the method returns Video.
        Iterator it = SearchType.entries.iterator();
        Object found;
        do {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
        } while (((SearchType) found).code != requestKey);
        SearchType searchType = (SearchType) found;
        return searchType == null ? SearchType.Video : searchType;
    }

    public final void clearCache(int code) {
        HashSet set;
        // Ordinals past 4 return without clearing anything.
        switch (typeForCode(code).ordinal()) {
            case 0:
                set = this.videoCache;
                break;
            case 1:
                set = this.mediaCache;
                break;
            case 2:
                set = this.liveCache;
                break;
            case 3:
                set = this.userCache;
                break;
            case 4:
                set = this.bangumiCache;
                break;
            default:
                return;
        }
        set.clear();
    }

    /**
     * Clears only the two outcome flags, leaving the loading and refreshing flags as they are.
     */
    public final void resetFlags() {
        this.isEmpty = false;
        this.isError = false;
    }

    public final void setPageToken(int index, int token) {
        // Out-of-range indexes are ignored without raising an error.
        if (index < 0 || index >= this.pageTokens.length) {
            return;
        }
        // For example, setPageToken(2, -5) stores 0 and setPageToken(2, 7) stores 7.
        this.pageTokens[index] = (token < 0) ? 0 : token;
    }

    public final CachedLoader limiterFor(int code) {
        CachedLoader cachedLoader;
        switch (typeForCode(code).ordinal()) {
            case 0:
                cachedLoader = this.totalLimiter;
                break;
            case 1:
                cachedLoader = this.videoLimiter;
                break;
            case 2:
                cachedLoader = this.mediaLimiter;
                break;
            case 3:
                cachedLoader = this.liveLimiter;
                break;
            case 4:
                cachedLoader = this.userLimiter;
                break;
            default:
                // Reached only when SearchType has more than five entries; unlike clearCache, this
                // throws.
                throw new NoWhenBranchMatchedException();
        }
        return cachedLoader;
    }
}
