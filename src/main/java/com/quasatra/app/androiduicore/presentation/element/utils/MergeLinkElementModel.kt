/*
 * Works out the link element model used for one element name by overlaying the element's entry
 * from the component state's data on the LinkElementModel stored under that entry's properties
 * value in the component's properties map. If only one of the two is a LinkElementModel, that one
 * is returned unchanged. If both are, every primary-constructor argument is filled by reflection
 * to build a new merged instance, leaving both sources untouched.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

// Merges the element's own model with the component's model it refers to:
// values set on the element win, missing (null) ones are taken from the component.
fun mergeLinkElementModel(componentState: ComponentState, elementName: String) =
    (componentState.data[elementName] as? LinkElementModel)
        .let {
            // Holds the element's LinkElementModel, or null if the data map has no entry of that
            // type. It is reassigned only when a component model is found.
            var linkElementModelMerged: ElementModel? = it
            (componentState.properties?.get(
                it?.properties ?: ""
            ) as? LinkElementModel)
                ?.let { componentLinkElementModel ->
                    if (linkElementModelMerged != null) {
                        // For each parameter, ModelPropertyResolver supplies the matching property
                        // from the name-keyed map. The element's value is read first, and the
                        // component's is used only if it is null. For example, element "a" with
                        // component "b" yields "a".
                        linkElementModelMerged = LinkElementModel::class.memberProperties
                            .associateBy { it.name }
                            .let { dataClassProperties ->
                                LinkElementModel::class.primaryConstructor!!
                                    .callBy(
                                        LinkElementModel::class.primaryConstructor!!.parameters
                                            .associateWith { parameter ->
                                                (ModelPropertyResolver.resolveProperty(
                                                    parameter,
                                                    dataClassProperties
                                                ) as KProperty1<Any, *>)
                                                    .let { property ->
                                                        property.get(linkElementModelMerged!!)
                                                            ?: property.get(
                                                                componentLinkElementModel
                                                            )
                                                    }
                                            }
                                    )
                            }
                    } else {
                        // When the element has no model of its own, the component's model is taken
                        // as is.
                        linkElementModelMerged = componentLinkElementModel
                    }
                }
            // The result is the merged, component, or element model, or null when neither source
            // is a LinkElementModel.
            linkElementModelMerged
        }
