/*
 * Read-only page holder whose only derived value, loaded, assumes every earlier page was full:
 * page 3 of size 20 with 7 items gives 2 × 20 + 7 = 47, and page 0 counts only its own items.
 */
package app.feed

/**
 * One page of keyword-search results: the page's items, its number (from 1) and size, the number
 * of pages and of results over all pages (0 when the answer gives none), and how many results
 * the pages up to this one hold.
 */
class SearchPageData<T>(
    @JvmField val items: List<T>,
    @JvmField val page: Int,
    @JvmField val pageSize: Int,
    @JvmField val pages: Int,
    @JvmField val total: Int,
) {
    /** Results through this page: the full pages before it plus its own items. */
    val loaded: Int
        get() = (page - 1).coerceAtLeast(0) * pageSize + items.size

    override fun toString(): String =
        "SearchPageData(items=$items, page=$page, pageSize=$pageSize, pages=$pages, total=$total)"
}
