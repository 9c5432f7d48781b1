/*
 * Serializable shadow value holding offsets, blur radius and an optional color, which default to
 * zero and null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Shadow(
    val offsetX: Double = 0.0,
    val offsetY: Double = 0.0,
    val blurRadius: Double = 0.0,
    val color: Color? = null,
) {

}
