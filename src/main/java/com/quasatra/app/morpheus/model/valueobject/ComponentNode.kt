/*
 * Serializable node that points at a component by id, with visible defaulting to true.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ComponentNode(
    val componentId: String,
    val visible: Boolean = true,
    override val name: String? = null,
    val state: DCNodeState? = null,
) : DCNode() {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    override var style: String? = null
}
