/*
 * Carries one toast's visibility, duration in milliseconds, dismiss callback and body content.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class DCToastInfo(
    val show: Boolean = false,
    val durationMilliSeconds: Long = 2000,
    val onDismissRequest: () -> Unit = { },
    val content: @Composable () -> Unit = { }
) : DCScaffoldUIInfo {
    // Yields "toast", which ScaffoldTypeBook.from maps to Toast ignoring case.
    override val type: String
        get() = "Toast".lowercase()
}
