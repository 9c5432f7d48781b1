/*
 * Serializable appear trigger whose properties and "$ap" action payload are required, while
 * missing actions and thresholds decode as null and offset defaults.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class OnAppear(
    val actions: List<String>? = null,
    val properties: String,
    @SerialName("\$ap")
    val actionPayload: JsonObject,

    val offset: ElementOffset = ElementOffset(),

    val thresholds: List<Double>? = null
)
