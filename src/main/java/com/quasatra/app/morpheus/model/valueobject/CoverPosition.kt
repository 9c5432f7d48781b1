/*
 * Serializable set of four optional edge offsets for a cover, each encoded and decoded through
 * PositionPropSerializer instead of the default serializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.PositionPropSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CoverPosition(
    @Serializable(with = PositionPropSerializer::class)
    val top: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val bottom: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val right: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val left: PositionProp? = null
)
