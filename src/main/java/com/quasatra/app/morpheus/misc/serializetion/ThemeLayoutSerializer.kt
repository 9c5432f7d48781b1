/*
 * Reads a theme layout value that may be either a JSON string or a JSON number, keeping which kind
 * it was in the ThemeLayout subtype. Decoding goes through the raw JsonElement. Encoding writes
 * the matching primitive, and UnknownThemeLayout becomes JSON null, which decodes back to
 * UnknownThemeLayout.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.entity.NumberThemeLayout
import com.quasatra.app.morpheus.model.entity.StringThemeLayout
import com.quasatra.app.morpheus.model.entity.ThemeLayout
import com.quasatra.app.morpheus.model.entity.UnknownThemeLayout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object ThemeLayoutSerializer : KSerializer<ThemeLayout> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): ThemeLayout {
        val input = decoder.decodeSerializableValue(delegateSerializer)
        // A string or a bare number; anything else is unknown
        return if (input is JsonPrimitive) {
            // Any quoted value is a string layout, even one that looks numeric: "12" gives
            // StringThemeLayout("12").
            if (input.isString) {
                StringThemeLayout(input.content)
            } else if (input.isString.not() && input.content.toDoubleOrNull() != null) {
                // Unquoted numbers such as 8 become NumberThemeLayout(8.0). Booleans and null have
                // non-numeric content and end as UnknownThemeLayout.
                NumberThemeLayout(input.content.toDouble())
            } else {
                UnknownThemeLayout
            }
        } else {
            UnknownThemeLayout
        }
    }

    override fun serialize(encoder: Encoder, value: ThemeLayout) {
        val output = when(value) {
            is StringThemeLayout -> JsonPrimitive(value.value)
            is NumberThemeLayout -> JsonPrimitive(value.value)
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, output)
    }
}
