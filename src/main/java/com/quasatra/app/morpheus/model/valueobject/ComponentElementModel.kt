/*
 * Serializable value object for one component element, holding its data binding, link, visibility,
 * appearance hook, click events and raw action payload.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field has a default, so all may be absent from JSON: elementType falls back to "Self" and
 * visible to true. dataMapping uses StringUnionSerializer, and actionPayload maps to the "$ap"
 * key.
 */
@Serializable
internal data class ComponentElementModel(
    override val elementType: String = "Self",
    override val properties: String? = null,
    val gap: GapModel? = null,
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
