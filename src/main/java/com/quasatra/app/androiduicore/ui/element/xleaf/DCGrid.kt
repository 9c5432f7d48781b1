/*
 * Declares a composable that takes a modifier, status, grid size and an optional mode.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Only mode may be null; the other parameters are required.
 */
@Composable
fun DCGrid(
    modifier: Modifier,
    status: DCStatus,
    size: GridSize,
    mode: GridMode?
) {
}
