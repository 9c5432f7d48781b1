/*
 * Holds the first-layer sidebar items and an optional selected item; by default there are no items
 * and no selection.
 */
package navigation.menu

import section.SectionItem

data class SidebarFirstLayerData(val itemList: List<SectionItem> = emptyList(), val selectedItem: SectionItem.Selected? = null)
