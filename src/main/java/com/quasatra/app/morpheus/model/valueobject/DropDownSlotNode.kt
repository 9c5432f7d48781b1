/*
 * Serializable slot node whose content is one DropdownContent rather than a child list; its body
 * property sets the element type to Dropdown by default.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DropDownSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: DropdownContent,
    val state: DCNodeState? = null,
) : DCNode(), Parental<DropdownContent> {
    // Serialized, but not part of equals/hashCode/copy.
    val elementType: SlotElementType = SlotElementType.Dropdown
}
