/*
 * Serializable text decoration whose color, line and style are each nullable and default to null
 * when omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TextDecoration(
    val color: Color? = null,
    val line: String? = null,
    val style: String? = null
) {
}
