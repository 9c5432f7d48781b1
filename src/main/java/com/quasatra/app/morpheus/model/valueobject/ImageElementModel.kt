/*
 * Describes an image element as a serializable value: its source, alt text, intrinsic and display
 * sizes, display, cover and compression options, skeleton mode, data binding and link target.
 * Every field has a default, so kotlinx.serialization treats each JSON key as optional. Display
 * sizes and dataMapping use custom serializers, and actionPayload is read from the "$ap" key as a
 * raw JSON object.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.DisplayPropSerializer
import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Overrides the shared members of ElementModel and HrefModel; as a data class, equality and copy()
 * cover every constructor field.
 */
@Serializable
data class ImageElementModel(
    @SerialName("elementType")
    override val elementType: String = "Image",
    override val properties: String? = null,

    val src: String? = null,
    val alt: String? = null,

    val originalWidth: Int? = null,
    val originalHeight: Int? = null,

    val ratio: Double? = null,

    @Serializable(with = DisplayPropSerializer::class)
    val displayWidth: DisplayProp? = null,
    @Serializable(with = DisplayPropSerializer::class)
    val displayHeight: DisplayProp? = null,

    val displayType: DisplayType? = null,
    val coverPosition: CoverPosition? = null,
    val compressType: CompressType? = null,

    val state: ElementModelState? = null,

    // skeleton show type
    val showSkeleton: SkeletonShowType? = null,

    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,

    override val visible: Boolean = true,

    override val onAppear: OnAppear? = null,

    val clickEvents: List<String>? = null,

    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,
) : ElementModel(), HrefModel
