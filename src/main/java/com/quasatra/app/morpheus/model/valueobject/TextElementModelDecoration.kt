/*
 * Serializable set of optional line-through, underline and color settings, each defaulting to null
 * when absent.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TextElementModelDecoration (
    val lineThrough: Boolean? = null,
    val underline: Boolean? = null,
    val color: Color? = null
)
