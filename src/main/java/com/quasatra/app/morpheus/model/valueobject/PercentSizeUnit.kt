/*
 * A serializable SizeUnit subtype holding an Int value, so fractional values cannot be stored.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PercentSizeUnit(
    val value: Int
) : SizeUnit()
