/*
 * Four optional string transition settings; any key missing from decoded input becomes null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Transition(
    val property: String? = null,
    val duration: String? = null,
    val timingFunction: String? = null,
    val delay: String? = null
)
