/*
 * Serializes any value by converting it to a JsonElement and back, so JsonElement's own serializer
 * does the actual encoding.
 */
package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * 解析任意JSON为Kotlin结构
 */
object AnySerializer : KSerializer<Any?> {
    private val delegateSerializer = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Any?) {
        encoder.encodeSerializableValue(delegateSerializer, value.toJsonElement())
    }

    /**
     * Decoding yields plain Kotlin values: null, String, Boolean, Int, Long, Double, List, or Map
     * with String keys.
     */
    override fun deserialize(decoder: Decoder): Any? {
        return decoder.decodeSerializableValue(delegateSerializer)
            .toAnyOrNull()
    }
}
