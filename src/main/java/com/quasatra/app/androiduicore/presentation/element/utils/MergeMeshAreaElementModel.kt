/*
 * Merges a mesh area element's own MeshAreaElementModel with the shared MeshAreaElementModel its
 * properties field names in the component state, so values left null on the element are inherited
 * from the shared one; either model alone is returned as is.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun mergeMeshAreaElementModel(componentState: ComponentState, elementName: String): ElementModel? {
    // A missing name or an entry of another type yields null here, leaving the result to the
    // properties lookup alone.
    val originalModel = componentState.data[elementName] as? MeshAreaElementModel
    val properties = (originalModel as? MeshAreaElementModel)?.properties ?: ""
    val propertiesModel = componentState.properties?.get(properties) as? MeshAreaElementModel
    // Non-null values of the element's own model win over those of its properties model
    val mergedPropertiesModel = if (originalModel != null && propertiesModel != null) {
        with((MeshAreaElementModel::class.memberProperties as Collection<KProperty1<ElementModel, *>>)) {
            val paramsMap = this.fold(mutableMapOf<String, KProperty1<ElementModel, *>>()) { map, item ->
                map[item.name] = item
                map
            }
            val originalConstructor = MeshAreaElementModel::class.primaryConstructor!!
            val constructorMap = originalConstructor.parameters.fold(mutableMapOf<KParameter, Any?>()) { map, item ->
                val obj = ModelPropertyResolver.resolve(item, paramsMap)
                // A parameter that is null on the element and 8 on the shared model becomes 8; 4
                // on the element stays 4.
                map[item] = obj.get(originalModel) ?: obj.get(propertiesModel)
                map
            }
            originalConstructor.callBy(constructorMap) as ElementModel?
        }
    } else {
        propertiesModel
    }
    val result = mergedPropertiesModel ?: originalModel
    return result
}
