/*
 * Subclasses supply the list's name, its row id and a suspending page fetch. FeedFragment
 * implements all three and reads them when loading pages and logging.
 */
package app.detail.load

/**
 * The video grid page as its helpers name it (FeedFragment is the one grid page): the list it
 * shows (sourceName, rowId), one page of it, and whether its first drawing was logged.
 */
abstract class FavoriteSource : f0.o_2() {
    /** Set once FirstPreDrawListener logged the grid's first drawing. */
    @JvmField
    var firstPreDrawLogged = false

    abstract fun sourceName(): String

    abstract fun rowId(): Int

    abstract suspend fun fetchPage(key: PagingKey, pageSize: Int): FetchedPage
}
