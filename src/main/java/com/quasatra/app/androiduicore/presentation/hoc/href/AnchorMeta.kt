/*
 * Where an anchor was laid out: its key, size and top-left corner in the root and in the window.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.ui.unit.IntSize

data class AnchorMeta(
    val targetId: String?,
    val size: IntSize,
    val coordinateInRoot: Pair<Float, Float>?,
    val coordinateInWindow: Pair<Float, Float>?,
    val extra: Any?,
)
