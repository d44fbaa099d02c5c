/*
 * Implementations report whether they are cinema sources and give a search tag. They also suspend
 * while fetching the page for a PgcPagingKey.
 */
package app.home

/**
 * Paged search source; fetchPage suspends. Replaces SearchSource.java: the recommend sources are
 * Kotlin objects that override fetchPage as a suspend function, which only a Kotlin interface allows.
 */
interface SearchSource {
    val isCinema: Boolean

    fun searchTag(): String

    suspend fun fetchPage(key: PgcPagingKey): FetchedPage
}
