/*
 * A serializable SizeUnit subtype holding a Double value, which allows fractional sizes, unlike
 * PercentSizeUnit.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PixelSizeUnit(
    val value: Double
) : SizeUnit()
