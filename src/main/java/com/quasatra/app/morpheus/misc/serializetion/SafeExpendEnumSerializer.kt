/*
 * Wraps an enum serializer so that a value it cannot read becomes null instead of stopping
 * decoding. Writing a non-null value is handed to the wrapped serializer.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class SafeExpendEnumSerializer<T : Enum<T>>(private val serializer: KSerializer<T>) :
    KSerializer<T?>{
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        // Any exception from the wrapped serializer, such as one for an enum name it does not
        // know, is logged at Warn and turned into null.
        return try {
            serializer.deserialize(decoder)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Warn) { "Failed to deserialize enum: ${e.message}" }
            null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            serializer.serialize(encoder, value)
        }
    }
}
