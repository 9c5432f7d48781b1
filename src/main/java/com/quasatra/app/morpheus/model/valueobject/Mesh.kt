/*
 * Serializable optional column and row start and end bounds, each null when missing.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Mesh(
    val colStart: Int? = null,
    val rowStart: Int? = null,
    val colEnd: Int? = null,
    val rowEnd: Int? = null
)
