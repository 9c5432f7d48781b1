/*
 * The props of a Carousel element.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Implements ElementModel, so decoding goes through ElementModelSerializer. Missing fields default
 * to elementType "Carousel", visible true and null elsewhere. dataMapping is read and written
 * through StringUnionSerializer; state is its only field beyond ElementModel.
 */
@Serializable
data class CarouselElementModel(
    override val elementType: String = "Carousel",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
