/*
 * Converts between JSON trees and plain Kotlin values in both directions. toAnyOrNull recurses
 * through arrays and objects, while toJsonElement maps collections and known model types back,
 * logging and falling back for anything else.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

fun JsonElement.toAnyOrNull(): Any? = when (this) {
    is JsonNull -> null
    is JsonPrimitive -> this.toAnyValue()
    is JsonArray -> this.map { d -> d.toAnyOrNull() }
    is JsonObject -> this.map { p -> p.key to p.value.toAnyOrNull() }.toMap()
}

/**
 * Checks run in order, so the narrowest numeric type wins: "5" becomes Int 5, "3000000000"
 * overflows Int and becomes Long, and "1.5" becomes Double.
 */
private fun JsonPrimitive.toAnyValue(): Any? = when {
    isString -> content
    content.equals("null", true) -> null
    // Literal matching ignores case, so an unquoted TRUE also yields true.
    content.equals("true", true) -> true
    content.equals("false", true) -> false
    content.toIntOrNull() != null -> content.toInt()
    content.toLongOrNull() != null -> content.toLong()
    content.toDoubleOrNull() != null -> content.toDouble()
    else -> null.also { DCLogger.log(LogLevel.Error) { "未知值：$content" } }
}

fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Iterable<*> -> JsonArray(this.map { it.toJsonElement() })
    is Map<*, *> -> JsonObject(this.map { it.key.toString() to it.value.toJsonElement() }.toMap())

    is DCTemplateRaw -> json.encodeToJsonElement(this)
    is DCProcessorRaw -> json.encodeToJsonElement(this)
    is DCActionRaw -> json.encodeToJsonElement(this)
    else -> {
        DCLogger.log(LogLevel.Error, { "AnySerializer not support type ${this::class}=$this}" })
        // Unknown types still get a generic encode attempt. If it throws, the value becomes
        // JsonNull instead of failing the whole serialization.
        try {
            json.encodeToJsonElement(this)
        } catch (t: Throwable) {
            DCLogger.log(LogLevel.Error, { "AnySerializer encodeToJsonElement catch $t" })
            JsonNull
        }
    }
}
