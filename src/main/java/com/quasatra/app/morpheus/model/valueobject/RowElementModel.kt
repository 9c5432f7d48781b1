/*
 * Declares the serializable model of a row element; since every field has a default, JSON missing
 * any of them still decodes, and elementType becomes "Row" unless given.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The backslash keeps "$ap" a literal JSON key for actionPayload instead of a Kotlin string
 * template, and dataMapping is encoded and decoded by StringUnionSerializer.
 */
@Serializable
data class RowElementModel(
    override val elementType: String = "Row",
    val state: ElementModelState? = null,
    override val properties: String? = null,
    val gap: GapModel? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    val clickEvents: List<String>? = null,
    @SerialName("\$ap") val actionPayload: JsonObject? = null
) : ElementModel(), HrefModel
