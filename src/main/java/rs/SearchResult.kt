/*
 * One page of search results: the product ids the search returned.
 */
package rs

class SearchResult(private val items: List<Int>) {
    fun items(): List<Int> = items
}
