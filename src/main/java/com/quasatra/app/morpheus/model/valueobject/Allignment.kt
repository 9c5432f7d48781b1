/*
 * Three alignment values, serialized by kotlinx under their exact constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class Allignment {
    top,
    bottom,
    center
}
