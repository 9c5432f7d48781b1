/*
 * The props of a ScrollBox element.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Same shape as CarouselElementModel but with elementType defaulting to "ScrollBox". Missing
 * fields give visible true and null elsewhere. dataMapping goes through StringUnionSerializer, and
 * state is its only field beyond ElementModel.
 */
@Serializable
data class ScrollBoxElementModel(
    override val elementType: String = "ScrollBox",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
