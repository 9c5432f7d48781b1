/*
 * Returns the GridElementModel a grid element should render with: its own entry from the component
 * state's data, the shared entry keyed by its properties value, or, when both exist, a reflective
 * copy whose parameters take the own value unless it is null.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun mergeGridElementModel(componentState: ComponentState, elementName: String): ElementModel? {
    val originalModel = componentState.data[elementName] as? GridElementModel
    val properties = (originalModel as? GridElementModel)?.properties ?: ""
    val propertiesModel = componentState.properties?.get(properties) as? GridElementModel
    // Non-null values of the element's own model win over those of its properties model
    val mergedPropertiesModel = if (originalModel != null && propertiesModel != null) {
        with((GridElementModel::class.memberProperties as Collection<KProperty1<ElementModel, *>>)) {
            // The name index lets ModelPropertyResolver map constructor parameters to properties;
            // duplicate names keep the last.
            val paramsMap = this.fold(mutableMapOf<String, KProperty1<ElementModel, *>>()) { map, item ->
                map[item.name] = item
                map
            }
            val originalConstructor = GridElementModel::class.primaryConstructor!!
            val constructorMap = originalConstructor.parameters.fold(mutableMapOf<KParameter, Any?>()) { map, item ->
                val obj = ModelPropertyResolver.resolve(item, paramsMap)
                map[item] = obj.get(originalModel) ?: obj.get(propertiesModel)
                map
            }
            // callBy receives every parameter, so no default is applied and a value null on both
            // sides is passed as null.
            originalConstructor.callBy(constructorMap) as ElementModel?
        }
    } else {
        // This branch runs when one side is missing, giving the shared model or null.
        propertiesModel
    }
    val result = mergedPropertiesModel ?: originalModel
    return result
}
