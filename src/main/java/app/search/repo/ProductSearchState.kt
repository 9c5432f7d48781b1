/*
 * The product search's shared state: whether a result was mapped, and its tag groups.
 */
package app.search.repo

import app.search.tag.SearchTagGroup

class ProductSearchState {
    var isLoaded = false
    var tagGroups: List<SearchTagGroup> = emptyList()
}
