/*
 * The category tree bottom sheet's state: the tree's rows in display order (each with its depth) and the
 * selected category's id. A root's children always show; a deeper category's children show while it or one of
 * its descendants is selected.
 */
package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryTreeViewModel : ViewModel() {
    data class Row(val item: CategoryTreeItem, val depth: Int, val isSelected: Boolean)

    val rows = mutableStateOf<List<Row>>(emptyList())
    var selectedId = 0
        private set

    fun initCategoryTree(selectedCategoryId: Int, roots: List<CategoryTreeItem>) {
        selectedId = selectedCategoryId
        val out = ArrayList<Row>()
        fun walk(item: CategoryTreeItem, depth: Int) {
            out += Row(item, depth, item.id == selectedCategoryId)
            if (depth == 0 || contains(item, selectedCategoryId)) item.children.forEach { walk(it, depth + 1) }
        }
        roots.forEach { walk(it, 0) }
        rows.value = out
    }

    private fun contains(item: CategoryTreeItem, id: Int): Boolean = item.id == id || item.children.any { contains(it, id) }
}
