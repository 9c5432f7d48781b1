/*
 * Serializable compression choice; constant names are used as the serialized values.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class CompressType {
    bc,
    hq,
    none
}
