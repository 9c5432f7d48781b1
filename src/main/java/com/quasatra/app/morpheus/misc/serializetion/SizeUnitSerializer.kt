/*
 * Converts size values between JSON and SizeUnit by first reading the raw JsonElement and then
 * classifying it, so one field can hold a keyword, a number or a percentage string. Serialization
 * writes the reverse shapes. Anything else maps to UnknownSizeUnit on read and to JSON null on
 * write, and that null reads back as UnknownSizeUnit.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.SizeUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object SizeUnitSerializer : KSerializer<SizeUnit> {

    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): SizeUnit {
        val input = decoder.decodeSerializableValue(delegateSerializer)
        // "auto", a bare number in pixels, or a string like "50%"
        return if (input is JsonPrimitive) {
            if (input.isString && input.content == "auto") {
                AutoSizeUnit
            } else if (input.isString.not() && input.content.toDoubleOrNull() != null) {
                // Only unquoted numbers count as pixels: 12.5 gives PixelSizeUnit(12.5). The
                // string "12" falls through to UnknownSizeUnit, and so does the literal null,
                // because its content "null" is not a number.
                PixelSizeUnit(input.content.toDouble())
            } else if (input.isString && input.contentOrNull != null && input.content.endsWith("%")) {
                // Strips the trailing % and parses an integer: "50%" gives 50, while "12.5%" or
                // "abc%" give 0.
                PercentSizeUnit(input.content.substring(0, input.content.length-1).toIntOrNull()?:0)
            } else {
                UnknownSizeUnit
            }
        } else {
            UnknownSizeUnit
        }
    }

    override fun serialize(encoder: Encoder, value: SizeUnit) {
        val output = when(value) {
            is AutoSizeUnit -> JsonPrimitive("auto")
            is PixelSizeUnit -> JsonPrimitive(value.value)
            is PercentSizeUnit -> JsonPrimitive("${value.value}%")
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, output)
    }
}
