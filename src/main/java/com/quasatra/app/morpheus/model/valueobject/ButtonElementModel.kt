/*
 * Holds a button element's serialized fields, with defaults so any of them may be absent from the
 * input.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * actionPayload maps to JSON key $ap, escaped so Kotlin reads no string template; dataMapping goes
 * through StringUnionSerializer.
 */
@Serializable
data class ButtonElementModel(
    override val elementType: String = "Button",
    override val properties: String? = null,
    val clickEvents: List<String> = emptyList<String>(),
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,
    val state: ElementModelState? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class) override val dataMapping: List<String>? = null,
    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,
) : ElementModel()
