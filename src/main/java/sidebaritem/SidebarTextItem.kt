/*
 * A row of the sidebar's text list: a second-layer entry with children, or a third-layer entry.
 */
package sidebaritem

import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey

data class SidebarTextItem(
    val key: ContentKey,
    val title: String,
    val hasChild: Boolean,
    val extra: ContentExtra = ContentExtra(),
    val isLastInGroup: Boolean = false,
    val isLastInList: Boolean = false
)
