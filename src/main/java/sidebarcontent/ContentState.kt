/*
 * What the sidebar's content pane shows for the selected first-layer entry: one link row, a grid of
 * category images, a text list, or a spinner while it loads.
 */
package sidebarcontent

import sidebaritem.SidebarItem
import sidebaritem.SidebarTextItem

sealed class ContentState {
    object Loading : ContentState()
    data class Single(val item: SidebarItem) : ContentState()
    data class Grid(val categoryId: Int, val items: List<SidebarItem>) : ContentState()
    data class Text(val items: List<SidebarTextItem>) : ContentState()
}
