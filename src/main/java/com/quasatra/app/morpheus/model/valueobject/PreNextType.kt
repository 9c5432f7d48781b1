/*
 * Serializable two-value enum whose lowercase constant names are exactly the strings written when
 * serialized.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class PreNextType {
    display,

    none
}
