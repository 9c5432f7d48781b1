/*
 * A colour: its value ("#RRGGBB") and opacity.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Color(
    val value: String? = null,
    val opacity: Double? = null,
)
