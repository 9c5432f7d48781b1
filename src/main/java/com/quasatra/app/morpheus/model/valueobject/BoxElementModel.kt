/*
 * Serializable model of a box element, typed through ElementModel and HrefModel; every field has a
 * default, so absent keys decode to null, a visible element or the "Box" type.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload is read and written under the serial name "$ap", and dataMapping goes through
 * StringUnionSerializer instead of the default list serializer.
 */
@Serializable
data class BoxElementModel(
    override val elementType: String = "Box",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    val clickEvents: List<String>? = null,
    @SerialName("\$ap") val actionPayload: JsonObject? = null
): ElementModel(), HrefModel
