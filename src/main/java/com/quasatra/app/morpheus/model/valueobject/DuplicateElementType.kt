/*
 * Lists the element kinds a duplicate can take, and looks one up from text by name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class DuplicateElementType {
    Box, Column, Row, Grid, MeshArea, Group;

    companion object {
        /**
         * Names match case-insensitively, so "row" gives Row; unmatched text throws a plain
         * Exception carrying the rejected value.
         */
        @Throws(Exception::class)
        fun from(value: String): DuplicateElementType =
            entries.find { it.name.equals(value, ignoreCase = true) }
                ?: throw Exception("unsupported duplicateElementType\uff1a$value")
    }
}
