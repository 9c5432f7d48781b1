/*
 * Serializable element state: a properties string plus an optional, nullable group-item flag.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementState(
    val isGroupItem:Boolean? = null,
    val properties: String
)
