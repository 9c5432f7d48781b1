/*
 * Serializable choice between two tooltip sizes, encoded as the names sm or md.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class TooltipSize {
    sm, md
}
