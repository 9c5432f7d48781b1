/*
 * An icon font and the glyph that each icon key stands for in it.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.ui.text.font.FontFamily

data class IconFontFamily(
    val family: FontFamily?,
    val iconKeyMap: Map<String, String>,
)
