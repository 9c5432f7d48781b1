/*
 * Builds the effective model of one button element by combining its own entry in the component
 * state's data map with the component-level ButtonElementModel that entry names through its
 * properties value. The element entry is read first, and its properties value selects the
 * component entry. A field-by-field merge runs only when both entries exist. The merge creates a
 * new instance through the primary constructor by reflection, so neither input object is changed.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

// Merges the element's own model with the component's model it refers to:
// values set on the element win, missing (null) ones are taken from the component.
fun mergeButtonElementModel(componentState: ComponentState, elementName: String) =
    (componentState.data[elementName] as? ButtonElementModel)
        .let {
            // Starts as the element's own model, or null when the entry is missing or is not a
            // ButtonElementModel; it stays unchanged if no matching component model is found.
            var buttonElementModelMerged: ElementModel? = it
            (componentState.properties?.get(
                it?.properties ?: ""
            ) as? ButtonElementModel)
                ?.let { componentButtonElementModel ->
                    if (buttonElementModelMerged != null) {
                        // Each constructor parameter is matched to a member property through
                        // ModelPropertyResolver and gets the element's value, falling back to the
                        // component's only when that is null: element 8 with component 12 gives 8,
                        // element null with component 12 gives 12.
                        buttonElementModelMerged = ButtonElementModel::class.memberProperties
                            .associateBy { it.name }
                            .let { dataClassProperties ->
                                ButtonElementModel::class.primaryConstructor!!
                                    .callBy(
                                        ButtonElementModel::class.primaryConstructor!!.parameters
                                            .associateWith { parameter ->
                                                (ModelPropertyResolver.resolveProperty(
                                                    parameter,
                                                    dataClassProperties
                                                ) as KProperty1<Any, *>)
                                                    .let { property ->
                                                        property.get(buttonElementModelMerged!!)
                                                            ?: property.get(
                                                                componentButtonElementModel
                                                            )
                                                    }
                                            }
                                    )
                            }
                    } else {
                        // With no element model, the component's model is used as a whole.
                        buttonElementModelMerged = componentButtonElementModel
                    }
                }
            buttonElementModelMerged
        }
