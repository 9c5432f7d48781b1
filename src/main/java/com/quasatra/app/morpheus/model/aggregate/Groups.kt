/*
 * Serializable wrapper holding one tracking value, which may be null.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class Groups (
    val tracking: Tracking?
)
