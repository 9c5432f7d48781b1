/*
 * Serializable node of one SingleElementType with string content, an optional style, name and
 * state; it is a DCNode and Parental over String.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class SingleNode(
    val elementType: SingleElementType,
    override val content: String,

    override val style: String? = null,
    override val name: String? = null,
    val state: DCNodeState? = null,
) : DCNode(), Parental<String> {

}
