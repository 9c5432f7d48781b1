/*
 * How the scaffold body is laid out between the bars: a padding from the parent's top or bottom
 * edge replaces the link to the app bar or the bottom bar.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.ui.unit.Dp

data class BodyConstraint(
    val topPadding: Dp? = null,
    val bottomPadding: Dp? = null,
)
