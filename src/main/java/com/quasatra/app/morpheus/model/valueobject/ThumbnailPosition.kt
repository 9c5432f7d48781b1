/*
 * Serializable choice of four sides where a thumbnail is placed.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class ThumbnailPosition {
    top,
    bottom,
    left,
    right
}
