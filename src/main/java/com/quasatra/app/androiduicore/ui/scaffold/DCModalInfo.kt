/*
 * Describes a modal's visibility, dismiss callback and composable content as one immutable value.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCModalInfo(
    val show:   Boolean =  false,
    val onDismissRequest: () -> Unit =  {},
    val content: @Composable () -> Unit = {}): DCScaffoldUIInfo {
    // Always yields "modal".
    override val type: String
        get() = "Modal".lowercase()
}
