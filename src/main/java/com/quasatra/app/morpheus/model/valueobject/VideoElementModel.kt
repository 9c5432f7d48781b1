/*
 * Models a video element as a serializable ElementModel, holding its size, poster, source list and
 * the overridden shared fields.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input missing any key; dataMapping uses
 * StringUnionSerializer instead of the plain list serializer.
 */
@Serializable
data class VideoElementModel(
    override val elementType: String = "Video",
    val width: Int? = null,
    val height: Int? = null,
    val ratio: Double? = null,
    val poster: String? = null,
    val state: ElementModelState? = null,
    val displayType: DisplayType? = null,
    override val properties: String? = null,
    val source: List<VideoSrc> = emptyList(),
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
