/*
 * Produces the RowElementModel a row element should use, filling each constructor parameter from
 * the element's own model in the component state's data and, where that value is null, from the
 * shared model named by its properties field.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

fun mergeRowElementModel(componentState: ComponentState, elementName: String): ElementModel? {
    val originalModel = componentState.data[elementName] as? RowElementModel
    val properties = (originalModel as? RowElementModel)?.properties ?: ""
    val propertiesModel = componentState.properties?.get(properties) as? RowElementModel
    // Non-null values of the element's own model win over those of its properties model
    val mergedPropertiesModel = if (originalModel != null && propertiesModel != null) {
        with((RowElementModel::class.memberProperties as Collection<KProperty1<ElementModel, *>>)) {
            val paramsMap = this.fold(mutableMapOf<String, KProperty1<ElementModel, *>>()) { map, item ->
                map[item.name] = item
                map
            }
            val originalConstructor = RowElementModel::class.primaryConstructor!!
            // Each parameter is matched through ModelPropertyResolver against the name index
            // above, then read from both models.
            val constructorMap = originalConstructor.parameters.fold(mutableMapOf<KParameter, Any?>()) { map, item ->
                val obj = ModelPropertyResolver.resolve(item, paramsMap)
                map[item] = obj.get(originalModel) ?: obj.get(propertiesModel)
                map
            }
            // The map covers every parameter, so callBy passes nulls explicitly rather than using
            // defaults.
            originalConstructor.callBy(constructorMap) as ElementModel?
        }
    } else {
        propertiesModel
    }
    // Without a merge the shared model is taken when present, otherwise the own model, so the
    // result is null only when neither exists.
    val result = mergedPropertiesModel ?: originalModel
    return result
}
