/*
 * Draws a model-driven icon as a glyph from an icon font. renderDCIcon returns a composable lambda
 * that wraps the icon in ElementWrapper, which receives the model's click events and action
 * payload. DCIcon looks up the model's key in the LocalIconFontFamily font and draws the result as
 * Text.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.morpheus.model.valueobject.IconElementModel

@Composable
fun DCIconPreview() {
    val iconPreviewInfo = IconElementModel(value = "ico-heart")
    DCIcon(DCIconInfo(iconPreviewInfo))
}

/** Builds the icon content wrapped with its click handling; hidden icons render nothing. */
fun renderDCIcon(
    info: DCIconInfo,
    modifier: Modifier = Modifier,
): @Composable () -> Unit {
    val model = info.model
    // A null model still gets the wrapper, but DCIcon then draws nothing inside it.
    if (model != null && !model.visible) {
        return {}
    }
    return {
        ElementWrapper(
            ElementWrapperContext.from(
                info.model,
                ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload),
            ),
        ) {
            DCIcon(info, modifier)
        }
    }
}

@Composable
private fun DCIcon(
    info: DCIconInfo,
    modifier: Modifier = Modifier,
) {
    val model = info.model
    // Without a model color, the ambient content color is used with the current content alpha
    // applied.
    val iconColor = model?.color?.let { color ->
        DCStyleUtils.getColor(color.value, color.opacity)
    } ?: (LocalContentColor.current.copy(alpha = LocalContentAlpha.current))

    if (model == null || !model.visible) return

    val iconFamily = LocalIconFontFamily.current
    // A missing font family or an unknown key gives empty text rather than failing.
    val iconText = iconFamily?.getIcon(model.value) ?: ""
    Text(
        text = iconText,
        color = iconColor,
        fontFamily = iconFamily?.family,
    )
}

/**
 * A null key returns null without consulting iconKeyMap.
 */
private fun IconFontFamily.getIcon(iconKey: String?): String? =
    iconKey?.let { iconKeyMap[it] }
