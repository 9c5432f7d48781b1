/*
 * Serializable four-edge sizes, each encoded through SizeUnitSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer

import kotlinx.serialization.Serializable

/**
 * Each edge defaults on its own, so Direction() leaves all four sides AutoSizeUnit.
 */
@Serializable
data class Direction(
    @Serializable(with = SizeUnitSerializer::class)
    val top: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class)
    val bottom: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class)
    val right: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class)
    val left: SizeUnit = AutoSizeUnit
)
