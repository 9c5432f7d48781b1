/*
 * Serializable enum of element kinds, with a string lookup.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class DistinctElementType {
    Box,
    Column,
    Row,
    Grid,
    MeshArea,
    Flow,
    Group;

    companion object {
        fun from(value: String): DistinctElementType {
            // Case-insensitive, so "row" yields Row; unknown strings throw rather than return
            // null.
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported distinctElementType\uff1a$value")
        }
    }

}
