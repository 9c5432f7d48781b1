/*
 * Serializable model of a grid element, defaulting to type "Grid" with one column and visible,
 * with optional gap, state, data binding, link and click fields that override ElementModel and
 * HrefModel members.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The escaped name stores actionPayload under the JSON key "$ap", and dataMapping is read and
 * written by StringUnionSerializer.
 */
@Serializable
data class GridElementModel(
    override val elementType: String = "Grid",
    override val properties: String? = null,
    val gap: GapModel? = null,
    val column: Int = 1,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val hrefValue: String? = null,
    override val hrefTarget: HRefTarget? = null,

    override val visible: Boolean = true,

    override val onAppear: OnAppear? = null,

    val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null

) : ElementModel(), HrefModel
