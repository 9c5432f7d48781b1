/*
 * Picks the concrete Dep serializer for a JSON object by reading its "schema" string and matching
 * its ending against known dep types. It falls back to UnknownDep with a warning. The chosen
 * strategy then decodes the same element.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object DepSerializer : JsonContentPolymorphicSerializer<Dep>(Dep::class) {

    // The schema has a "2023-06" segment followed by path characters and ends with the dep type
    private fun String.matchesDepType(type: String): Boolean {

        // matches must cover the whole string: at least one character before the fixed segment,
        // then one or more word characters, hyphens, pipes or slashes, and type at the very end.
        // For example, a schema ending in "/x/component" matches "component", but one ending in
        // "/component.json" does not.
        return ".+2023-06[\\w|\\-_/]+$type".toRegex().matches(this)
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Dep> =
        when (val schema = (element as? JsonObject)?.let {
            if (it.containsKey("schema")) {
                (it["schema"] as? JsonPrimitive)?.let {v ->
                    if (v.isString) v.content else null
                }

            } else null
        }) {
            // Reached when the element is not an object, has no schema key, or its schema is not a
            // string primitive.
            null -> {
                DCLogger.log(LogLevel.Warn) { "Dep has no schema, using UnknownDep" }
                UnknownDep.serializer()
            }
            else -> {
                // Because type must end the string, each schema can match at most one of these
                // branches.
                when {
                    schema.matchesDepType("template") -> DCTemplateRaw.serializer()
                    schema.matchesDepType("component") -> DCComponentRaw.serializer()
                    schema.matchesDepType("processor") -> DCProcessorRaw.serializer()
                    else -> {
                        DCLogger.log(LogLevel.Warn) { "Unknown dep schema: $schema" }
                        UnknownDep.serializer()
                    }
                }
            }
        }
}
