/*
 * A carousel slot of a template: its items and the items before and after them.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class CarouselSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: CarouselContent,
    val state: DCNodeState? = null
) : DCNode(), Parental<CarouselContent> {
    val elementType: SlotElementType = SlotElementType.Carousel
}
