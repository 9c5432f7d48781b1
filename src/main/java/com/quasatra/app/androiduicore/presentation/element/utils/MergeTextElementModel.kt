/*
 * Produces the text element model shown for one element name. It takes the element's own
 * TextElementModel from the component state's data and the component-level TextElementModel keyed
 * by that element's properties value. When both are present, a new TextElementModel is constructed
 * reflectively, field by field, with the element's values taking priority. Otherwise, whichever
 * one is present is returned unchanged.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

// Merges the element's own model with the component's model it refers to:
// values set on the element win, missing (null) ones are taken from the component.
fun mergeTextElementModel(componentState: ComponentState, elementName: String) =
    (componentState.data[elementName] as? TextElementModel)
        .let {
            // Holds the element's model, or null when the data entry is absent or has a different
            // type. If no component model matches, this is the value returned.
            var textElementModelMerged: ElementModel? = it
            (componentState.properties?.get(
                it?.properties ?: ""
            ) as? TextElementModel)
                ?.let { componentTextElementModel ->
                    if (textElementModelMerged != null) {
                        // Constructor parameters are resolved to member properties through
                        // ModelPropertyResolver using the name-keyed map. Each argument is the
                        // element's non-null value, or otherwise the component's value, so null
                        // reaches the constructor only when both are null.
                        textElementModelMerged = TextElementModel::class.memberProperties
                            .associateBy { it.name }
                            .let { dataClassProperties ->
                                TextElementModel::class.primaryConstructor!!
                                    .callBy(
                                        TextElementModel::class.primaryConstructor!!.parameters
                                            .associateWith { parameter ->
                                                (ModelPropertyResolver.resolveProperty(
                                                    parameter,
                                                    dataClassProperties
                                                ) as KProperty1<Any, *>)
                                                    .let { property ->
                                                        property.get(textElementModelMerged!!)
                                                            ?: property.get(
                                                                componentTextElementModel
                                                            )
                                                    }
                                            }
                                    )
                            }
                    } else {
                        // There is no element model to overlay, so the component's model becomes
                        // the result.
                        textElementModelMerged = componentTextElementModel
                    }
                }
            // Returns the merged model, or a single source, or null.
            textElementModelMerged
        }
