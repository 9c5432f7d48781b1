/*
 * Serializable value pairing content text, empty by default, with an optional style left null when
 * absent.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class TemplateArea(
    val content: String = "",
    val style: String? = null
)
