/*
 * Serializable accordion element model whose missing fields take their defaults when decoded, so
 * the element is visible and has no open state, click events or payload.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The action payload maps to the JSON key "$ap", and dataMapping is handled by
 * StringUnionSerializer.
 */
@Serializable
data class AccordionElementModel(
    override val elementType: String = "Accordion",
    override val properties: String? = null,
    val isOpen: Boolean? = null,
    val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,

    override val dataSource: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null
) : ElementModel()
