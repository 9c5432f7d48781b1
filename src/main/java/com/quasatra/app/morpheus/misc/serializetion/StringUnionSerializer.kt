/*
 * Lets a JSON field hold either one string or an array of strings and exposes both as a
 * List<String>. Reading decodes the raw JsonElement and normalizes it, and writing picks the JSON
 * shape by list size.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object StringUnionSerializer : KSerializer<List<String>?> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<String>? {
        val input = decoder.decodeSerializableValue(delegateSerializer)
        // Accepts either a single string or an array of strings
        return if (input is JsonArray) {
            // Non-string items are dropped, so ["a", 1, null] yields ["a"]. An empty array yields
            // an empty list, not null.
            input.toMutableList().mapNotNull {
                if (it is JsonPrimitive && it.isString) {
                    it.content as String?
                } else null
            }
        } else if (input is JsonPrimitive) {
            // A number, a boolean or a JSON null gives null rather than a list.
            if (input.isString) {
                listOf(input.content)
            } else null
        } else {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: List<String>?) {
        // Null and empty lists both become JSON null, one element becomes a lone string, and more
        // elements become an array, so ["a"] is written as "a".
        val output = when(value?.size) {
            0, null -> JsonNull
            1 -> {
                json.encodeToJsonElement(String.serializer(), value!!.get(0))
            }
            else -> {
                JsonArray(value!!.map { JsonPrimitive(it) })
            }
        }
        encoder.encodeSerializableValue(delegateSerializer, output)
    }
}
