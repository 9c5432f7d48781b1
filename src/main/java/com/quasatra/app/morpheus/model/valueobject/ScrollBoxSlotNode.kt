/*
 * Serializable scroll box slot node that pairs a required ScrollBoxContent with optional style,
 * name and state, and fits into the DCNode and Parental node types.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ScrollBoxSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: ScrollBoxContent,
    val state: DCNodeState? = null
) : DCNode(), Parental<ScrollBoxContent> {
    // Serialized, but kept out of equals, hashCode, toString and copy.
    val elementType: SlotElementType = SlotElementType.ScrollBox
}
