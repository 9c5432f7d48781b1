/*
 * Serializable scroll axis; the lowercase constant names are what gets serialized.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ScrollDirection {
    horizontal, vertical
}
