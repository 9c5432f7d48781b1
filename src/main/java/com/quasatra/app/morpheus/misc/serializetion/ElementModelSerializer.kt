/*
 * Chooses the deserializer for an ElementModel from its "elementType" string through
 * ElementType.fromString, whose serializer then decodes the object. Non-objects, missing types and
 * lookup errors fall back to UnknownElementModel.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementType
import com.quasatra.app.morpheus.model.valueobject.UnknownElementModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@ExperimentalSerializationApi
object ElementModelSerializer : JsonContentPolymorphicSerializer<ElementModel>(ElementModel::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ElementModel> {
        return try {
            val elementModelType = (element as? JsonObject)?.let {
                if (it.containsKey("elementType")) {
                    // A non-string or absent elementType yields null, which is still passed to
                    // fromString.
                    val elementType = (it["elementType"] as? JsonPrimitive)?.let {
                        if (it.isString) it.content
                        else null
                    }
                    ElementType.fromString(elementType)
                } else null
            }
            // If there is no type, or the type has no serializer, the value decodes as
            // UnknownElementModel.
            elementModelType?.serializer ?: UnknownElementModel.serializer()
        } catch (e: Throwable) {
            // Errors while choosing are logged at verbose level only and resolve to the unknown
            // model rather than being thrown.
            DCLogger.log(LogLevel.Verbose) { "Failed to select ElementModel deserializer: $e" }
            UnknownElementModel.serializer()
        }
    }
}
