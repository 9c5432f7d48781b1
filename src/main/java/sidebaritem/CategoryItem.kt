/*
 * One of the shop's own categories shown under the sidebar's grid.
 */
package sidebaritem

import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey

data class CategoryItem(
    val key: ContentKey,
    val title: String,
    val imageUrl: String? = null,
    val extra: ContentExtra = ContentExtra()
)
