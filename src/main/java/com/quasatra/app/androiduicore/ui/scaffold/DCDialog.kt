/*
 * Shows a DCDialogInfo's content centered in a full-size transparent box, but only while its show
 * flag is true. renderDCDialog wraps this private composable in a lambda that callers can invoke.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color

@Composable
private fun DCDialog(
    info: DCDialogInfo
) {
    // Keyed on info.show, so the state is rebuilt whenever a new show value arrives; nothing in
    // this function assigns it otherwise.
    var showAlertDialog by remember(
        info.show
    ) {
        mutableStateOf(info.show)
    }

    if (showAlertDialog) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .zIndex(0f)
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center,
                content = {
                    info.content()
                }
            )
        }
    }
}

@Composable
fun DCDialogPreview() {
    // The default info has show set to false, so this preview draws nothing.
    DCDialog(DCDialogInfo())
}

/**
 * The returned lambda captures this info and renders that same instance every time it is invoked.
 */
fun renderDCDialog(info: DCDialogInfo): @Composable () -> Unit {
    return {
        DCDialog(info)
    }
}
