/*
 * Data class describing a dialog: a visibility flag, a dismiss callback and composable content,
 * identified by type "dialog".
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCDialogInfo(
    val show: Boolean = false,
    val onDismissRequest: () -> Unit = {},
    val content: @Composable () -> Unit = {}
) : DCScaffoldUIInfo {
    // Has no backing field and is recomputed on every read; because it is declared in the body,
    // equals and copy ignore it.
    override val type: String
        get() = "Dialog".lowercase()
}
