/*
 * Declares a composable that takes a modifier, status, grid size and an optional mode, and lays
 * its cells out in rows of size.columns once the status is Ready.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
    mode: GridMode?,
    cells: List<@Composable () -> Unit> = emptyList(),
) {
    if (status != DCStatus.Ready) return
    Column(modifier) {
        cells.chunked(size.columns).take(size.rows).forEach { row ->
            Row { row.forEach { cell -> Box(Modifier.weight(1f)) { cell() } } }
        }
    }
}
