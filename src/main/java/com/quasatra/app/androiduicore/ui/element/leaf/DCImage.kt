/*
 * Renders an image element from an ImageElementModel through Coil. renderDCImage returns a
 * composable lambda that skips hidden models. Otherwise it wraps DCImage in ElementWrapper, which
 * receives the model's click events and action payload, and in DCStyleContainer, which applies the
 * info's style. DCImage builds an image request sized to the screen in pixels and maps the model's
 * display width, display height and ratio onto the modifier passed in. DCImagePreview shows the
 * element with a sample source.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size

import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.dpToPx
import com.quasatra.app.morpheus.model.valueobject.FillDisplayProp
import com.quasatra.app.morpheus.model.valueobject.FixDisplayProp
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel

@Composable
fun DCImagePreview() {
    val model = ImageElementModel(
        src = "https://finalspaceapi.com/api/character/avatar/gary_goodspeed.png"
    )
    DCImage(info = DCImageInfo(model))
}

fun renderDCImage(info: DCImageInfo, modifier: Modifier = Modifier): @Composable () -> Unit {
    // Only an explicit false hides the element; a null model or a null visible flag still renders,
    // and the empty lambda emits nothing.
    if (info.model?.visible == false) return {}
    return {
        // The work is deferred into the returned lambda, so the wrapper, style container and image
        // compose only when the caller invokes it.
        ElementWrapper(
            elementWrapperContext = ElementWrapperContext.from(
                info.model,
                ElementWrapperContext.Event(
                    clickEvents = info.model?.clickEvents,
                    actionPayload = info.model?.actionPayload,
                )
            )
        ) {
            DCStyleContainer(style = info.style) {
                DCImage(info, modifier)
            }
        }
    }
}


@Composable
fun DCImage(info: DCImageInfo, modifier: Modifier = Modifier) {
    val model = info.model
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Screen dimensions are converted from dp to whole pixels and passed as the request size, so
    // the load target follows the screen rather than the measured layout.
    val screenWidth = dpToPx(configuration.screenWidthDp.dp).toInt()
    val screenHeight = dpToPx(configuration.screenHeightDp.dp).toInt()

    // Sources without a scheme are loaded over https
    val request = ImageRequest.Builder(context)
        .data(model?.src?.let { if (!it.startsWith("http")) "https:" + it else it })
        .size(
            Size(
                Dimension.Pixels(screenWidth),
                Dimension.Pixels(screenHeight)
            )
        )
        .build()

    // Modifiers chain in order: a FixDisplayProp of 120 gives width 120.dp, a FillDisplayProp
    // fills the maximum, and any other or null value adds nothing. Height follows the same rules,
    // then ratio, as a Float, sets width over height.
    AsyncImage(
        request,
        contentDescription = model?.alt ?: "",
        contentScale = ContentScale.FillWidth,
        modifier = modifier
            .then(
                when (val width = model?.displayWidth) {
                    is FixDisplayProp -> Modifier.width(width.value.dp)
                    is FillDisplayProp -> Modifier.fillMaxWidth()
                    else -> Modifier
                }
            )
            .then(
                when (val height = model?.displayHeight) {
                    is FixDisplayProp -> Modifier.height(height.value.dp)
                    is FillDisplayProp -> Modifier.fillMaxHeight()
                    else -> Modifier
                }
            )
            .then(
                model?.ratio
                    ?.let { Modifier.aspectRatio(it.toFloat()) }
                    ?: Modifier
            )
            .fillMaxWidth()
    )
}
