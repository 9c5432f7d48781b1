/*
 * Resolves the video element model for one element name from two sources in the component state:
 * the element's entry in data, and the VideoElementModel in properties selected by that entry's
 * properties value. When only one source exists, that source is returned unchanged. When both
 * exist, each primary-constructor argument is taken from the element unless it is null, in which
 * case it comes from the component, and a new instance is built through reflection.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.misc.ModelPropertyResolver
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

// Merges the element's own model with the component's model it refers to:
// values set on the element win, missing (null) ones are taken from the component.
fun mergeVideoElementModel(componentState: ComponentState, elementName: String) =
    (componentState.data[elementName] as? VideoElementModel)
        .let {
            // Seeded with the element's VideoElementModel, or null if the entry is missing or has
            // another type. It keeps this value when no component model matches.
            var videoElementModelMerged: ElementModel? = it
            (componentState.properties?.get(
                it?.properties ?: ""
            ) as? VideoElementModel)
                ?.let { componentVideoElementModel ->
                    if (videoElementModelMerged != null) {
                        // ModelPropertyResolver pairs each constructor parameter with a property
                        // from the name-keyed map. The element's reading wins unless it is null,
                        // so element null with component 30 gives 30, and element 10 with
                        // component 30 gives 10.
                        videoElementModelMerged = VideoElementModel::class.memberProperties
                            .associateBy { it.name }
                            .let { dataClassProperties ->
                                VideoElementModel::class.primaryConstructor!!
                                    .callBy(
                                        VideoElementModel::class.primaryConstructor!!.parameters
                                            .associateWith { parameter ->
                                                (ModelPropertyResolver.resolveProperty(
                                                    parameter,
                                                    dataClassProperties
                                                ) as KProperty1<Any, *>)
                                                    .let { property ->
                                                        property.get(videoElementModelMerged!!)
                                                            ?: property.get(
                                                                componentVideoElementModel
                                                            )
                                                    }
                                            }
                                    )
                            }
                    } else {
                        // With no element model, the component's model is returned without
                        // merging.
                        videoElementModelMerged = componentVideoElementModel
                    }
                }
            // Null results only when neither source holds a VideoElementModel.
            videoElementModelMerged
        }
