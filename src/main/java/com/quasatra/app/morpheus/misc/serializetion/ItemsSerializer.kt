/*
 * Converts the items value between JSON and Items. The string "auto" means Dynamic, an array of
 * strings means Static, and anything else means Unknown. Encoding reverses this and writes Unknown
 * as JSON null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.Items
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

@ExperimentalSerializationApi
object ItemsSerializer : KSerializer<Items> {

    private val delegateSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): Items {
        val mappedData = decoder.decodeSerializableValue(delegateSerializer)
        return when(mappedData) {
            is JsonPrimitive-> {
                // The comparison is case-sensitive, so "Auto", numbers, booleans and JSON null all
                // give Items.Unknown.
                if (mappedData.isString && mappedData.content == "auto")
                    Items.Dynamic
                else
                    Items.Unknown
            }
            is JsonArray -> {
                // Non-string entries are dropped, so ["a", 1, null, "b"] gives Static(["a", "b"]).
                // An empty array gives Static with an empty list.
                val itemList: List<String> = mappedData.map {
                    if (it is JsonPrimitive && it.isString) it.content else null
                }.mapNotNull { it }
                Items.Static(itemList)
            }
            else -> Items.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: Items) {
        val jsonElement = when(value) {
            is Items.Dynamic -> JsonPrimitive(value.value)
            is Items.Static -> JsonArray(value.value.map {
                JsonPrimitive(it)
            })
            else -> JsonNull
        }
        encoder.encodeSerializableValue(delegateSerializer, jsonElement)
    }
}
