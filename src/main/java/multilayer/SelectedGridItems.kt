/*
 * Reads the state on every call and returns the held layer's items only when its layerId matches
 * the selected category id; a null state or any other layer returns an empty list.
 */
package multilayer

import androidx.compose.runtime.State
import category.CategoryItem
import layer.LayerContent
import layer.LayerNode

class SelectedGridItems(
    val stateHolder: State<LayerContent?>,
    val selectedKey: LayerNode.Category
) : Function0<List<CategoryItem>> {

    override fun invoke(): List<CategoryItem> {
        val selectedItems = stateHolder.value?.takeIf { it.layerId == selectedKey.id }?.items

        return selectedItems ?: emptyList()
    }
}
