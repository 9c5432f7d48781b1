/*
 * The element-side counterpart of ScaffoldUIProvider: for each element model, the composable that
 * draws it. Icons, images, videos and inputs go to their leaves; the text of a text element is drawn as
 * plain text; other elements draw nothing.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCInputInfo
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCIcon
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCImage
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCInput
import com.quasatra.app.androiduicore.ui.element.leaf.video.renderDCVideo
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel

class ElementUIProvider {
    fun element(model: ElementModel): @Composable () -> Unit = when (model) {
        is IconElementModel -> renderDCIcon(DCIconInfo(model))
        is ImageElementModel -> renderDCImage(DCImageInfo(model))
        is VideoElementModel -> renderDCVideo(model)
        is InputElementModel -> renderDCInput(DCInputInfo(model, null) {})
        is TextElementModel -> text(model, model.value, ElementWrapperContext.Event(model.clickEvents, model.actionPayload))
        else -> ({})
    }

    private fun text(model: ElementModel, value: String?, event: ElementWrapperContext.Event): @Composable () -> Unit {
        if (!model.visible || value == null) return {}
        return { ElementWrapper(ElementWrapperContext.from(model, event)) { Text(value) } }
    }
}
