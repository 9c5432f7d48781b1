/*
 * An entry of the sidebar's content pane, shown as a row or an image tile.
 */
package sidebaritem

import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey

data class SidebarItem(
    val key: ContentKey,
    val title: String,
    val imageUrl: String? = null,
    val extra: ContentExtra = ContentExtra(),
    val isLastInGroup: Boolean = false
)
