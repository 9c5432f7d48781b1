/*
 * Serializable node holding a list of string children, tagged by its element type, with optional
 * style, name and state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DistinctNode(
    val elementType: DistinctElementType,
    override val style: String? = null,
    override val name: String? = null,
    override val content: List<String>,
    val state: DCNodeState? = null,
) : DCNode(), Parental<List<String>>
