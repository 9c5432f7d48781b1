/*
 * Finds, for a parameter of an element model's primary constructor, the member property that
 * holds its value (a data class names both alike), so the Merge* functions can rebuild a model
 * field by field.
 */
package com.quasatra.app.androiduicore.misc

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1

object ModelPropertyResolver {
    fun resolveProperty(parameter: KParameter, properties: Map<String, KProperty1<*, *>>): KProperty1<*, *> =
        properties[parameter.name] ?: error("no property for constructor parameter ${parameter.name}")

    fun resolve(parameter: KParameter, properties: Map<String, KProperty1<ElementModel, *>>): KProperty1<ElementModel, *> =
        resolveProperty(parameter, properties) as KProperty1<ElementModel, *>
}
