/*
 * The tap modifier of the wrappers.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

fun Modifier.dcClick(onClick: () -> Unit): Modifier = this.clickable(onClick = onClick)
