/*
 * Serializable model holding optional component strings and an optional style; component is
 * encoded through StringUnionSerializer, and both fields default to null.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Area(
    @Serializable(StringUnionSerializer::class)
    val component: List<String>? = null,
    val style: String? = null
)
