/*
 * Serializable pair of NodeState values, one for hover and one for focus.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DCNodeState(
    val hover: NodeState,
    val focus: NodeState
)
