/*
 * Immutable value holding width and height plus their minimum and maximum bounds. Every field
 * defaults to AutoSizeUnit, so a field left out when decoding takes that value, and each field
 * goes through SizeUnitSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer

import kotlinx.serialization.Serializable

/**
 * The data class copy() can change one bound and keep the rest.
 */
@Serializable
data class Sizing(
    @Serializable(with = SizeUnitSerializer::class) val minWidth:SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val minHeight:SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val width:SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val height:SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val maxWidth:SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val maxHeight:SizeUnit = AutoSizeUnit
)
