/*
 * Adapts the owner's fetchPage into a callable that takes a keyword.
 */
package app.browse

class KeywordLoadLambda(private val owner: ItemListFragment) {
    suspend operator fun invoke(keyword: String?) = owner.fetchPage(keyword)
}
