/*
 * Draws one component once its machine has fetched its config: each element of the component's
 * data, laid over the shared model that it names, through the element UI provider, one under
 * another. Taps inside it publish their click events on the component machine's channel.
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.mergeButtonElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeColumnElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeGridElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeInputElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeLinkElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeMeshAreaElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeRowElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeTextElementModel
import com.quasatra.app.androiduicore.presentation.element.utils.mergeVideoElementModel
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.coroutines.launch

@Composable
fun DCComponent(uiState: ComponentUIState) {
    val context = uiState.context ?: return
    val raw = context.config?.component
    if (uiState.isBusy || raw == null) return
    val state = remember(raw) { ComponentState(context.id, raw.data, raw.properties) }
    val scope = rememberCoroutineScope()
    val eventHandler: (List<String>?, EventAttr, () -> Unit) -> Unit = remember(context) {
        { names, attr, done ->
            scope.launch {
                names?.forEach { name ->
                    context.appGlobal.eventEmitter.publish(
                        "${context.id}.${context.componentId}",
                        EventPayload(name, attr.data?.let { mapOf("data" to it) } ?: emptyMap()),
                    )
                }
                done()
            }
        }
    }
    val provider = LocalElementUIContent.current ?: remember { ElementUIProvider() }
    CompositionLocalProvider(LocalComponentUIState provides uiState, LocalEventContext provides eventHandler) {
        Column {
            state.data.keys.forEach { name ->
                mergedElementModel(state, name)?.let { model -> provider.element(model)() }
            }
        }
    }
}

/** The element's model laid over the shared model it names; other element types as they are. */
fun mergedElementModel(state: ComponentState, name: String): ElementModel? =
    when (state.data[name]?.elementType) {
        "Button" -> mergeButtonElementModel(state, name)
        "Column" -> mergeColumnElementModel(state, name)
        "Grid" -> mergeGridElementModel(state, name)
        "Input" -> mergeInputElementModel(state, name)
        "Link" -> mergeLinkElementModel(state, name)
        "MeshArea" -> mergeMeshAreaElementModel(state, name)
        "Row" -> mergeRowElementModel(state, name)
        "Text" -> mergeTextElementModel(state, name)
        "Video" -> mergeVideoElementModel(state, name)
        else -> state.data[name]
    }
