/*
 * Serializable enum of four display modes, encoded by constant name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class DisplayType {
    fill,
    contain,
    cover,
    none
}
