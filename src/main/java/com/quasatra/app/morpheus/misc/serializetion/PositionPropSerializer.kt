/*
 * Maps a position value between JSON and PositionProp. A JSON string keeps its text as a percent
 * value, an integer becomes a fixed value, and anything else decodes to null. Encoding writes each
 * kind back in the same JSON form.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.FixPositionProp
import com.quasatra.app.morpheus.model.valueobject.PercentPositionProp
import com.quasatra.app.morpheus.model.valueobject.PositionProp
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

@ExperimentalSerializationApi
object PositionPropSerializer : KSerializer<PositionProp?> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): PositionProp? {
        val mappedData = decoder.decodeSerializableValue(delegateSerializer)
        return when(mappedData) {
            is JsonPrimitive -> if(mappedData.isString) {
                // The string is neither parsed nor checked, so "50%" and "abc" are both stored
                // exactly as written.
                PercentPositionProp(mappedData.content)
            } else {
                // For example 24 gives FixPositionProp(24). 24.5, true and JSON null (a primitive
                // with content "null") all give null.
                mappedData.content.toIntOrNull()?.let {
                    FixPositionProp(it)
                }
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: PositionProp?) {
        // Percent values are written as JSON strings and fixed values as numbers, so a round trip
        // keeps the original JSON kind. Null becomes JSON null.
        val jsonElement = when(value) {
            is PercentPositionProp -> JsonPrimitive(value.value)
            is FixPositionProp -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, jsonElement)
    }
}
