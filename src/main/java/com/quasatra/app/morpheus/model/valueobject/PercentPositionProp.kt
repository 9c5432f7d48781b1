/*
 * A serializable PositionProp subtype whose value is kept as an unparsed string.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class PercentPositionProp(
    val value: String
) : PositionProp()
