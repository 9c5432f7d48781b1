/*
 * What the element renderers of one component read: the component's id, its elements' own models
 * by name, and the shared models that an element names through its properties value.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import com.quasatra.app.morpheus.model.valueobject.ElementModel

data class ComponentState(
    val id: String,
    val data: Map<String, ElementModel?>,
    val properties: Map<String, ElementModel?>?,
)
