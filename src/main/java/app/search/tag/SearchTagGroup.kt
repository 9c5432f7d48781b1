/*
 * A group of product tags a search result can be narrowed by, and its keys.
 */
package app.search.tag

data class SearchTagGroup(val name: String, val id: String, val keys: List<SearchTagKey>, val isKeyShowMore: Boolean)

data class SearchTagKey(val name: String, val id: String)
