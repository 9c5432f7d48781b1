/*
 * Holds optional overflow settings as strings: one shared value plus separate x and y values, all
 * null by default.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Overflow(
    val all: String? = null,
    val x: String? = null,
    val y: String? = null
)
