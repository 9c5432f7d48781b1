/*
 * A serializable DCNode that holds accordion content, with an optional style, name and state, and
 * is a Parental over AccordionContent.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class AccordionSlotNode(
    override val style: String? = null,
    override val name: String? = null,
    override val content: AccordionContent,
    val state: DCNodeState? = null
) : DCNode(), Parental<AccordionContent> {
    // Always Accordion unless decoded otherwise; not part of equality, copy or toString
    val elementType: SlotElementType = SlotElementType.Accordion
}
