/*
 * Data class describing a bottom sheet: a visibility flag, a dismiss callback and composable
 * content, identified by type "bottomsheet".
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCBottomSheetInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {}
) : DCScaffoldUIInfo {
    // A body property, so it is computed once per instance and left out of the data class's
    // equals, hashCode and copy.
    override val type: String = "BottomSheet".lowercase()
}
