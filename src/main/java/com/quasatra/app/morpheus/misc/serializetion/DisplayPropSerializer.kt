/*
 * Maps a display value between JSON and DisplayProp. Any JSON string means fill, an integer means
 * a fixed value, and anything else decodes to null. Both directions pass through a JsonElement
 * delegate.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.DisplayProp
import com.quasatra.app.morpheus.model.valueobject.FillDisplayProp
import com.quasatra.app.morpheus.model.valueobject.FixDisplayProp
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

@ExperimentalSerializationApi
object DisplayPropSerializer : KSerializer<DisplayProp?> {
    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): DisplayProp? {
        val mappedData = decoder.decodeSerializableValue(delegateSerializer)
        return when(mappedData) {
            is JsonPrimitive -> if(mappedData.isString) {
                FillDisplayProp
            } else {
                // For example 120 gives FixDisplayProp(120), while 12.5 or true give null.
                mappedData.content.toIntOrNull()?.let {
                    FixDisplayProp(it)
                }
            }
            else -> null
        }
    }

    override fun serialize(encoder: Encoder, value: DisplayProp?) {
        // Fill is always written as "fill", so a decoded string such as "auto" is written back as
        // "fill". A null value becomes JSON null.
        val jsonElement = when(value) {
            is FillDisplayProp -> JsonPrimitive("fill")
            is FixDisplayProp -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, jsonElement)
    }
}
