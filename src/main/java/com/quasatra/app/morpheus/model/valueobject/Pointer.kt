/*
 * Wraps one optional events string that defaults to null, so it may be left out when
 * deserializing.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Pointer(
    val events: String? = null
)
