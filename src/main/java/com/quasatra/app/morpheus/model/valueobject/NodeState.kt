/*
 * Serializable node state: a required style string and whether the node is grouped.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class NodeState(
    /**
     * true if the node is inside of a group
     * */
    val isGroupItem: Boolean,

    val style: String
)
