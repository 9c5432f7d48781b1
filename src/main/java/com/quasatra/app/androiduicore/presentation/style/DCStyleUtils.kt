/*
 * Turns the engine's style values into Compose ones: colour strings ("#RRGGBB" or "#AARRGGBB",
 * with an optional opacity from 0 to 1), a style's background and padding, and dp to pixels.
 */
package com.quasatra.app.androiduicore.presentation.style

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quasatra.app.morpheus.model.valueobject.Style

object DCStyleUtils {
    /** An unreadable or missing value gives Color.Unspecified. */
    fun getColor(value: String?, opacity: Double?): Color {
        val color = try {
            value?.takeIf { it.isNotEmpty() }?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Unspecified
        } catch (e: IllegalArgumentException) {
            Color.Unspecified
        }
        return if (opacity != null && color != Color.Unspecified) color.copy(alpha = opacity.toFloat()) else color
    }

    fun getColor(value: String): Color = getColor(value, null)
}

/** Draws the content inside the style's background colour and padding. */
@Composable
fun DCStyleContainer(style: Style?, content: @Composable () -> Unit) {
    var modifier: Modifier = Modifier
    style?.background?.color?.let { modifier = modifier.background(DCStyleUtils.getColor(it.value, it.opacity)) }
    style?.padding?.let {
        modifier = modifier.padding(
            start = (it.left + it.horizontal).dp,
            top = (it.top + it.vertical).dp,
            end = (it.right + it.horizontal).dp,
            bottom = (it.bottom + it.vertical).dp,
        )
    }
    Box(modifier = modifier) { content() }
}

fun dpToPx(dp: Dp): Float = dp.value * Resources.getSystem().displayMetrics.density
