/*
 * Serializable edge and axis offsets; every field defaults to 0.0, so omitted keys decode as zero.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Spacing(
    val top: Double = 0.0,
    val bottom: Double = 0.0,
    val right: Double = 0.0,
    val left: Double = 0.0,
    val horizontal: Double = 0.0,
    val vertical: Double = 0.0
)
