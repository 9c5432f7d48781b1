/*
 * The categories of one layer of the category tree.
 */
package layer

import category.CategoryItem

data class LayerContent(val layerId: Int, val items: List<CategoryItem>)
