/*
 * Serializable font option: a display label and its value, both required.
 */
package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class ThemeFontFamily(
    val displayName: String,
    val value: String
)
