/*
 * Holds an icon element as serializable data: its value, color, size and state, plus the shared
 * element fields for data binding, visibility and appearance.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer

import kotlinx.serialization.SerialName

import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonObject

/**
 * Missing fields default to type "Icon", visible true and null otherwise; actionPayload uses the
 * JSON key "$ap".
 */
@Serializable
data class IconElementModel(
    override val elementType: String = "Icon",
    override val properties: String? = null,
    val value: String? = null,
    val color: Color? = null,
    val size: Int? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class) override val dataMapping:  MutableList<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
    val clickEvents: MutableList<String>? = null,
    @SerialName("${'$'}ap") val actionPayload: JsonObject? = null
): ElementModel()
