/*
 * The shop's own extra categories shown under a grid, by the id of the category they belong to.
 */
package sidebarcontent

import sidebaritem.CategoryItem

sealed class CustomListState {
    object Loading : CustomListState()
    data class Success(val customItems: Map<Int, List<CategoryItem>>) : CustomListState()
}
