/*
 * The element-side counterpart of ScaffoldUIProvider: for each element model, the composable that
 * draws it with the children that its template node holds. Icons, images, videos and inputs go to
 * their leaves; a text element draws its text; Box, Column and Row lay out their children, Grid and
 * MeshArea put them in cells (DCGrid); a button draws its children on the theme's primary colour;
 * a link, and any element with click events or an href, answers taps through ElementWrapper.
 * Slots: a scroll box lays its items in a row that scrolls (its previous and next scroll it by a
 * view), a carousel shows one item at a time and its previous and next move through them, an
 * accordion's title opens and closes its children (from isOpen, sending its click events), and a
 * dropdown's title lists its options, unless it is disabled.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCInputInfo
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCIcon
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCImage
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCInput
import com.quasatra.app.androiduicore.ui.element.leaf.video.renderDCVideo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCGrid
import com.quasatra.app.androiduicore.ui.element.xleaf.DCStatus
import com.quasatra.app.androiduicore.ui.element.xleaf.GridSize
import com.quasatra.app.morpheus.model.valueobject.AccordionElementModel
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.DropdownElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

class ElementUIProvider {
    /** A slot's children: an accordion's are its title and children, a dropdown's its title and options, a scroll box's and a carousel's their items. */
    fun element(
        model: ElementModel, children: List<@Composable () -> Unit> = emptyList(),
        previous: (@Composable () -> Unit)? = null, next: (@Composable () -> Unit)? = null,
    ): @Composable () -> Unit = when (model) {
        is IconElementModel -> renderDCIcon(DCIconInfo(model))
        is ImageElementModel -> renderDCImage(DCImageInfo(model))
        is VideoElementModel -> renderDCVideo(model)
        is InputElementModel -> renderDCInput(DCInputInfo(model, null) {})
        is TextElementModel -> model.value?.let { value -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) { Text(value) } } ?: {}
        is ButtonElementModel -> tappable(model, null, model.clickEvents, model.actionPayload) {
            Surface(color = MaterialTheme.colors.primary) { Box(Modifier.padding(12.dp, 8.dp)) { children.forEach { it() } } }
        }
        is LinkElementModel -> tappable(model, model.href, null, null) { Column { children.forEach { it() } } }
        is BoxElementModel -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) { Box { children.forEach { it() } } }
        is ColumnElementModel -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) {
            Column(verticalArrangement = Arrangement.spacedBy(model.gap?.vertical?.dp ?: 0.dp)) { children.forEach { it() } }
        }
        is RowElementModel -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) {
            Row(horizontalArrangement = Arrangement.spacedBy(model.gap?.horizontal?.dp ?: 0.dp)) { children.forEach { it() } }
        }
        is GridElementModel -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) { grid(model.column, children) }
        is MeshAreaElementModel -> tappable(model, model.hrefValue, model.clickEvents, model.actionPayload) {
            grid(model.col?.division ?: 1, children)
        }
        is ScrollBoxElementModel -> tappable(model, null, null, null) { scrollBox(children, previous, next) }
        is CarouselElementModel -> tappable(model, null, null, null) { carousel(children, previous, next) }
        is AccordionElementModel -> tappable(model, null, null, null) { accordion(model, children) }
        is DropdownElementModel -> tappable(model, null, null, null) { dropdown(model, children) }
        else -> ({})
    }

    /** Draws the content; with click events or an href it answers taps through ElementWrapper. */
    private fun tappable(
        model: ElementModel, href: String?, clickEvents: List<String>?, actionPayload: JsonObject?, content: @Composable () -> Unit,
    ): @Composable () -> Unit {
        if (!model.visible) return {}
        if (clickEvents.isNullOrEmpty() && href.isNullOrBlank()) return content
        val event = ElementWrapperContext.Event(clickEvents?.takeIf { it.isNotEmpty() }, actionPayload)
        return { ElementWrapper(ElementWrapperContext(model.elementType, href, event), content = content) }
    }

    @Composable
    private fun grid(columns: Int, children: List<@Composable () -> Unit>) {
        val perRow = columns.coerceAtLeast(1)
        DCGrid(Modifier, DCStatus.Ready, GridSize(perRow, (children.size + perRow - 1) / perRow), null, children)
    }

    @Composable
    private fun scrollBox(items: List<@Composable () -> Unit>, previous: (@Composable () -> Unit)?, next: (@Composable () -> Unit)?) {
        val scroll = rememberScrollState()
        val scope = rememberCoroutineScope()
        Row {
            previous?.let { Box(Modifier.dcClick { scope.launch { scroll.animateScrollTo(scroll.value - scroll.viewportSize) } }) { it() } }
            Row(Modifier.weight(1f, fill = false).horizontalScroll(scroll)) { items.forEach { it() } }
            next?.let { Box(Modifier.dcClick { scope.launch { scroll.animateScrollTo(scroll.value + scroll.viewportSize) } }) { it() } }
        }
    }

    @Composable
    private fun carousel(items: List<@Composable () -> Unit>, previous: (@Composable () -> Unit)?, next: (@Composable () -> Unit)?) {
        var shown by remember { mutableIntStateOf(0) }
        if (items.isEmpty()) return
        val at = shown.mod(items.size)
        Row {
            previous?.let { Box(Modifier.dcClick { shown = at - 1 }) { it() } }
            key(at) { items[at]() }
            next?.let { Box(Modifier.dcClick { shown = at + 1 }) { it() } }
        }
    }

    @Composable
    private fun accordion(model: AccordionElementModel, parts: List<@Composable () -> Unit>) {
        var open by remember(model.isOpen) { mutableStateOf(model.isOpen == true) }
        val event = ElementWrapperContext.Event(model.clickEvents?.takeIf { it.isNotEmpty() }, model.actionPayload)
        Column {
            ElementWrapper(ElementWrapperContext(model.elementType, null, event), onTap = { open = !open }) { parts.firstOrNull()?.invoke() }
            if (open) parts.drop(1).forEach { it() }
        }
    }

    @Composable
    private fun dropdown(model: DropdownElementModel, parts: List<@Composable () -> Unit>) {
        var open by remember { mutableStateOf(false) }
        val title = parts.firstOrNull() ?: {}
        Column {
            if (model.disabled == true) title() else ElementWrapper(ElementWrapperContext(model.elementType, null, null), onTap = { open = !open }, content = title)
            if (open && model.disabled != true) parts.drop(1).forEach { it() }
        }
    }
}
