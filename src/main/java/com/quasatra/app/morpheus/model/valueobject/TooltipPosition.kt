/*
 * Serializable set of four tooltip placements, encoded by their constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class TooltipPosition {
    top, bottom, left, right
}
