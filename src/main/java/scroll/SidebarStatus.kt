/*
 * Where a sidebar list was scrolled to: its first visible item and that item's scroll offset.
 */
package scroll

data class SidebarStatus(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0
)
