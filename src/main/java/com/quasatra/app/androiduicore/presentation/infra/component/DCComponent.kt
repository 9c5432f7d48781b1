/*
 * Draws one component once its machine has fetched its config: its template's areas, one under
 * another, each in its style, and in each area the template node it names. A node draws the
 * element of the component's data under its name, laid over the shared model that it names, with
 * the nodes it holds as children; a component node draws that child component's machine. An
 * element with a data source or mapping takes the data store's values (DynamicContentUtils). A
 * repeated node draws its content once per item, each bound to its own item; a slot node draws its
 * kind's element around the nodes that its content names. A template without areas draws the
 * component's elements one under another. Taps inside it publish their click events on the
 * component's channel (its config's channelName).
 */
package com.quasatra.app.androiduicore.presentation.infra.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalElementUIContent
import com.quasatra.app.androiduicore.presentation.element.utils.ElementConfig
import com.quasatra.app.androiduicore.presentation.element.utils.SetupDataStoreListener
import com.quasatra.app.androiduicore.presentation.element.utils.getDynamicMappedResult
import com.quasatra.app.androiduicore.presentation.element.utils.isDynamicContent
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
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** The index and the list of the repeated item that the nodes below are bound to. */
private val LocalRepeatedItem = compositionLocalOf<Pair<Int, List<Any?>>?> { null }

@Composable
fun DCComponent(uiState: ComponentUIState) {
    val context = uiState.context ?: return
    val config = context.config
    val raw = config?.component
    if (uiState.isBusy || raw == null) return
    val state = remember(raw) { ComponentState(context.id, raw.data, raw.properties) }
    val template = remember(config) { DCConfigParserUtils.getTemplateByComponentConfig(raw.templateId, config) }
    val channel = raw.channelName ?: "${context.id}.${context.componentId}"
    val scope = rememberCoroutineScope()
    val eventHandler: (List<String>?, EventAttr, () -> Unit) -> Unit = remember(context, channel) {
        { names, attr, done ->
            scope.launch {
                names?.forEach { name ->
                    context.appGlobal.eventEmitter.publish(channel, EventPayload(name, attr.data?.let { mapOf("data" to it) } ?: emptyMap()))
                }
                done()
            }
        }
    }
    val provider = LocalElementUIContent.current ?: remember { ElementUIProvider() }
    val areas = template?.areasTemplate?.flatten().orEmpty()
    CompositionLocalProvider(LocalComponentUIState provides uiState, LocalEventContext provides eventHandler) {
        Column {
            if (template == null || areas.isEmpty()) {
                state.data.keys.forEach { name -> DCElement(provider, state, name, null, emptyList()) }
            }
            areas.forEach { name ->
                template?.area?.get(name)?.let { area ->
                    DCStyleContainer(template.style[area.style]) { DCNode(provider, context, state, template, area.content) }
                }
            }
        }
    }
}

/** One node of the template: its element with the nodes it holds, or the child component it names. */
@Composable
private fun DCNode(provider: ElementUIProvider, context: ComponentContext, state: ComponentState, template: DCTemplateRaw, id: String) {
    val node = template.content[id]
    val child: (String) -> @Composable () -> Unit = { childId -> { DCNode(provider, context, state, template, childId) } }
    DCStyleContainer(node?.style?.let { template.style[it] }) {
        when (node) {
            is ComponentNode -> if (node.visible) {
                context.childComponentRefs["${context.id}.${node.componentId}"]?.let { DCComponent(produceComponentUIState(it)) }
            }
            is SingleNode -> DCElement(provider, state, id, node.elementType.name, listOf(child(node.content)))
            is DistinctNode -> DCElement(provider, state, id, node.elementType.name, node.content.map(child))
            is DCLeafNode -> DCElement(provider, state, id, node.elementType.name, emptyList())
            is DuplicateNode -> DCElement(provider, state, id, node.elementType.name, repeated(state, id, node, child))
            is ScrollBoxSlotNode -> node.content.let {
                DCElement(provider, state, id, node.elementType.name, itemsOf(state, template, it.items, child), it.prevItems?.let(child), it.nextItems?.let(child))
            }
            is CarouselSlotNode -> node.content.let {
                DCElement(provider, state, id, node.elementType.name, itemsOf(state, template, it.items, child), it.prevItems?.let(child), it.nextItems?.let(child))
            }
            is AccordionSlotNode -> DCElement(provider, state, id, node.elementType.name, listOf(child(node.content.title), child(node.content.children)))
            is DropDownSlotNode -> DCElement(provider, state, id, node.elementType.name, listOf(child(node.content.title)) + itemsOf(state, template, node.content.options, child))
            null -> DCElement(provider, state, id, null, emptyList())
        }
    }
}

/** The nodes that a slot's items name one by one: a repeated node's items, a distinct node's children, or the node itself. */
@Composable
private fun itemsOf(state: ComponentState, template: DCTemplateRaw, id: String, child: (String) -> @Composable () -> Unit): List<@Composable () -> Unit> =
    when (val node = template.content[id]) {
        is DuplicateNode -> repeated(state, id, node, child)
        is DistinctNode -> node.content.map(child)
        else -> listOf(child(id))
    }

/** The repeated node's content once per item, each bound to its index in the items: the node's own, or with "auto" the list its element's data maps to. */
@Composable
private fun repeated(state: ComponentState, id: String, node: DuplicateNode, child: (String) -> @Composable () -> Unit): List<@Composable () -> Unit> {
    val items: List<Any?> = when (val items = node.items) {
        is Items.Static -> items.value
        else -> mergedElementModel(state, id)?.let { mappedData(state, id, it) as? JsonArray }.orEmpty()
    }
    return items.indices.map { index -> @Composable { CompositionLocalProvider(LocalRepeatedItem provides (index to items)) { child(node.content)() } } }
}

/** The element under the name, merged with its shared model (or, without one, a plain one of the node's type), bound to its data. */
@Composable
private fun DCElement(
    provider: ElementUIProvider, state: ComponentState, name: String, nodeType: String?, children: List<@Composable () -> Unit>,
    previous: (@Composable () -> Unit)? = null, next: (@Composable () -> Unit)? = null,
) {
    val model = mergedElementModel(state, name)
        ?: nodeType?.let { json.decodeFromJsonElement(ElementModel.serializer(), JsonObject(mapOf("elementType" to JsonPrimitive(it)))) }
        ?: return
    provider.element(boundElementModel(state, name, model), children, previous, next)()
}

/**
 * With a data source or mapping, what the element's data maps to: the data store's pushed values
 * with, inside a repeated node, the element's own item (then at once, without waiting for a push).
 */
@Composable
private fun mappedData(state: ComponentState, name: String, model: ElementModel): JsonElement? {
    if (!isDynamicContent(ElementConfig.from(model))) return null
    val appGlobal = LocalAppGlobal.current
    var pushed by remember { mutableStateOf("") }
    SetupDataStoreListener(state, name, LocalLifecycleOwner.current, model.dataSource.orEmpty(), appGlobal) { pushed = it }
    val item = LocalRepeatedItem.current
    if (pushed.isEmpty() && item == null) return null
    return getDynamicMappedResult(pushed, name, appGlobal.mapper, model.dataMapping, item?.first, item?.second)
}

/** The element's model with the fields that its mapped data gives. */
@Composable
private fun boundElementModel(state: ComponentState, name: String, model: ElementModel): ElementModel {
    val mapped = mappedData(state, name, model) as? JsonObject ?: return model
    val own = json.encodeToJsonElement(ElementModel.serializer(), model).jsonObject
    return json.decodeFromJsonElement(ElementModel.serializer(), JsonObject(own + mapped))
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
