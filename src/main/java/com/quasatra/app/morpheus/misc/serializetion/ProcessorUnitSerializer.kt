/*
 * Chooses which concrete ProcessorUnit serializer decodes a JSON element by reading the element's
 * "type" field before any decoding happens. kotlinx.serialization passes the raw JSON tree to
 * selectDeserializer, and the returned strategy then decodes that same element. Any input that
 * lacks a usable type, or names a type that has no class of its own here, decodes as
 * UnknownProcessorUnit rather than failing at selection.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object ProcessorUnitSerializer : JsonContentPolymorphicSerializer<ProcessorUnit>(ProcessorUnit::class) {
    public override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ProcessorUnit> {
        // Only a string "type" field of a JSON object selects a concrete processor unit
        val t = (element as? JsonObject)?.get("type")
        // This is null when the element is not an object, has no "type" key, or holds a non-string
        // such as the number 3 or a nested object. A null type then falls to the else branch.
        val type = if (t != null)
            if (t !is JsonPrimitive) null
            else if (t.isString) t.content
            else null
        else null
        // Several listed type names go to UnknownProcessorUnit, the same as names that are not
        // listed at all.
        return when (type) {
            "lineShopping" -> UnknownProcessorUnit.serializer()
            "timer" -> TimerProcessorUnit.serializer()
            "urlParser" -> UrlParserProcessorUnit.serializer()
            // the handler kind is named by "method"; the sealed base has no serializer for a bare "type"
            "dataStoreHandler" -> when (((element as JsonObject)["method"] as? JsonPrimitive)?.content) {
                "SET_DATA" -> DataStoreHandlerProcessorUnit.DataStoreSetDataHandler.serializer()
                "PUSH_ARRAY_DATA" -> DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler.serializer()
                "INSERT_ARRAY_DATA" -> DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler.serializer()
                "DELETE_DATA" -> DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler.serializer()
                "EMPTY_DATA" -> DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler.serializer()
                else -> UnknownProcessorUnit.serializer()
            }
            "dateTimeHandler" -> DateTimeHandlerProcessorUnit.serializer()
            "cookieHandler" -> CookieHandlerProcessorUnit.serializer()

            "dataContainer", "createRoute", "windowOperation" -> UnknownProcessorUnit.serializer()
            "httpClient" -> HttpClientProcessorUnit.serializer()
            else -> UnknownProcessorUnit.serializer()
        }
    }
}
