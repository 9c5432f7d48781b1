/*
 * Combines a named element's own InputElementModel from the component state's data with the shared
 * model its properties field names, building a new instance reflectively when both exist and
 * otherwise returning whichever is present, or null.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun mergeInputElementModel(componentState: ComponentState, elementName: String): ElementModel? {
    val originalModel = componentState.data[elementName] as? InputElementModel
    val properties = (originalModel as? InputElementModel)?.properties ?: ""
    val propertiesModel = componentState.properties?.get(properties) as? InputElementModel
    // Non-null values of the element's own model win over those of its properties model
    val mergedPropertiesModel = if (originalModel != null && propertiesModel != null) {
        with((InputElementModel::class.memberProperties as Collection<KProperty1<ElementModel, *>>)) {
            val paramsMap = this.fold(mutableMapOf<String, KProperty1<ElementModel, *>>()) { map, item ->
                map[item.name] = item
                map
            }
            val originalConstructor = InputElementModel::class.primaryConstructor!!
            val constructorMap = originalConstructor.parameters.fold(mutableMapOf<KParameter, Any?>()) { map, item ->
                val obj = ModelPropertyResolver.resolve(item, paramsMap)
                // Only null falls through: own 0 with shared 12 gives 0, own null with shared 12
                // gives 12.
                map[item] = obj.get(originalModel) ?: obj.get(propertiesModel)
                map
            }
            // Every parameter has an entry, so constructor defaults are never applied; a value
            // null in both models is passed as null.
            originalConstructor.callBy(constructorMap) as ElementModel?
        }
    } else {
        propertiesModel
    }
    // Without a shared model the element's own model is returned unchanged.
    val result = mergedPropertiesModel ?: originalModel
    return result
}
