/*
 * Draws a toast card from DCToastInfo and calls onDismissRequest once its duration passes.
 * renderDCToast wraps DCToast in a composable lambda. DCToast checks a local show flag, runs the
 * timer, and exposes the info to its body via LocalToastInfoContext.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay

/**
 * Null outside a toast; DCToast provides the current info to its content.
 */
val LocalToastInfoContext = compositionLocalOf<DCToastInfo?> { null }

@Composable
private fun DCToast(info: DCToastInfo) {

    // Rebuilt only when info.show changes; nothing here sets it false, so hiding relies on the
    // caller.
    var show = remember(info.show) { mutableStateOf( info.show ) }
    // Leaving early drops the LaunchedEffect below, cancelling a pending timer once show turns
    // false.
    if( !show.value ) return

    // dismiss the toast once its duration has elapsed
    LaunchedEffect(Unit) {
        // Keyed on Unit, the timer runs once per entry into composition with the info captured
        // then, 2000 ms by default.
        delay(info.durationMilliSeconds)
        info.onDismissRequest.invoke()
    }

    val shape = RoundedCornerShape(8.dp)

    CompositionLocalProvider(LocalToastInfoContext provides info) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 100.dp)
                .shadow(
                    elevation = 50.dp,
                    shape = shape,
                )
                .wrapContentSize()
                .background(
                    color = Color.White,
                    shape = shape,
                )
                .clip(shape)
            ,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            info.content()
        }
    }

}

@Composable
fun DCToastPreview() = DCToast(info = DCToastInfo())

@Composable
private fun Toast() {

    val info = LocalToastInfoContext.current as DCToastInfo

    Popup(
        alignment = Alignment.BottomCenter,
    ) {
    }
}

/**
 * Returns a lambda so the caller can invoke the toast inside its own composition.
 */
internal fun renderDCToast(info: DCToastInfo): @Composable () -> Unit = { DCToast(info) }
