/*
 * Renders one list entry by index, handing the item, options.value and the click, long-click and
 * action callbacks to ListItemRenderer.RenderItem.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Composes individual children.
 */
internal class ItemContent(
    val items: List<ListItem>,
    val options: ItemOptions,
    val onClick: (Transaction) -> Unit,
    val onLongClick: (Transaction) -> Unit,
    val onAction: (CustomAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or List.get throws IndexOutOfBoundsException.
        ListItemRenderer.RenderItem(
            items[index], options.value, onClick, onLongClick, onAction
        )
    }
}
