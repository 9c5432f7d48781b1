/*
 * Maps a search-filters category to the app's category: its id, its name (empty when missing) and its product count
 * (0 when missing).
 */
package app.category

import com.torlanix.graphql.api.search.Android_searchFiltersQuery

data class Category(val id: Int, val name: String, val count: Int)

object CategoryMapper {
    fun map(category: Android_searchFiltersQuery.Category1) = Category(category.id, category.name ?: "", category.count ?: 0)
}
