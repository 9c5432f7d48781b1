/*
 * Five arrangement values, each encoded by its constant name with its case unchanged.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class Arrangement {
    spaceAround, end, center, spaceBetween, start,
}
