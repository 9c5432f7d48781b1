/*
 * Shows a DCModalInfo's content centred over a dimmed full-size backdrop while its show flag is
 * true; a tap on the backdrop asks for dismissal. renderDCModal wraps it in a lambda, as
 * renderDCDialog does for dialogs.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils

@Composable
private fun DCModal(info: DCModalInfo) {
    if (!info.show) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DCStyleUtils.getColor("#8C000000"))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { info.onDismissRequest() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        info.content()
    }
}

fun renderDCModal(info: DCModalInfo): @Composable () -> Unit = { DCModal(info) }
