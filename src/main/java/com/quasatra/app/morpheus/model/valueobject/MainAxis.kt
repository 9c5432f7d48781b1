/*
 * Axis choice that serializes as its lowercase constant name, horizontal or vertical.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class MainAxis {
    horizontal,
    vertical;
}
