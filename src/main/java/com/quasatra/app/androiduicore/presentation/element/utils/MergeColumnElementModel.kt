/*
 * Resolves the effective ColumnElementModel for one element: its own entry in the component
 * state's data is looked up, then the shared model keyed by that entry's properties value, and the
 * two are combined reflectively when both are ColumnElementModels.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun mergeColumnElementModel(componentState: ComponentState, elementName: String): ElementModel? {
    val originalModel = componentState.data[elementName] as? ColumnElementModel
    val properties = (originalModel as? ColumnElementModel)?.properties ?: ""
    // A shared entry of another element type casts to null, so no merge happens and the own model
    // is returned.
    val propertiesModel = componentState.properties?.get(properties) as? ColumnElementModel
    // Non-null values of the element's own model win over those of its properties model
    val mergedPropertiesModel = if (originalModel != null && propertiesModel != null) {
        with((ColumnElementModel::class.memberProperties as Collection<KProperty1<ElementModel, *>>)) {
            // Indexes the receiver's items by name for the resolver; a repeated name keeps the
            // last item.
            val paramsMap = this.fold(mutableMapOf<String, KProperty1<ElementModel, *>>()) { map, item ->
                map[item.name] = item
                map
            }
            val originalConstructor = ColumnElementModel::class.primaryConstructor!!
            val constructorMap = originalConstructor.parameters.fold(mutableMapOf<KParameter, Any?>()) { map, item ->
                val obj = ModelPropertyResolver.resolve(item, paramsMap)
                // A non-null false from the element's own model still wins over a shared true.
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
