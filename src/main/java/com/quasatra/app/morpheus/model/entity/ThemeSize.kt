/*
 * Serializable size: a numeric value plus its unit string, both required.
 */
package com.quasatra.app.morpheus.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class ThemeSize(
    val value: Double,
    val unit: String
)
