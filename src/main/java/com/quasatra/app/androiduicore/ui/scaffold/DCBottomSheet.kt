/*
 * Shows a modal bottom sheet described by a DCBottomSheetInfo. renderDCBottomSheet wraps the info
 * in a composable lambda that calls DCBottomSheet. DCBottomSheet exposes the info through
 * LocalBottomSheetInfoContext, then passes the show flag, the dismiss callback and the content to
 * DCOfficialBottomSheet. DCOfficialBottomSheet drives a Material ModalBottomSheetLayout from that
 * flag and calls the dismiss callback whenever the sheet settles hidden. DCCustomBottomSheet draws
 * a similar overlay from plain boxes and a scrim instead.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import kotlinx.coroutines.launch

/**
 * Defaults to null, so content composed outside DCBottomSheet reads no info.
 */
val LocalBottomSheetInfoContext = compositionLocalOf<DCBottomSheetInfo?> { null }

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun DCBottomSheet(info: DCBottomSheetInfo) {
    val show = info.show

    // Keyed on show, so a change in the flag replaces the holder with one seeded from the new
    // value.
    val showState = remember(show) {
        mutableStateOf(info.show)
    }
    val coroutineScope = rememberCoroutineScope()

    // Effects launched earlier call the latest callback instead of the one captured when they
    // started.
    val updatedOnDismissRequest by rememberUpdatedState(newValue = info.onDismissRequest)

    CompositionLocalProvider(LocalBottomSheetInfoContext provides info) {
        DCOfficialBottomSheet(showState.value, updatedOnDismissRequest, info.content)
    }
}

// preview
@Composable
fun DCBottomSheetPreview() {
    DCBottomSheet(info = DCBottomSheetInfo())
}


@Composable
private fun DCCustomBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()

    // Tapping anywhere on the tinted backdrop calls onDismissRequest; a null indication means the
    // tap draws no ripple.
    if (show) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .zIndex(0f)
                .fillMaxSize()
                .background(DCStyleUtils.getColor("#8C000000"))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onDismissRequest() },
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Sits at the bottom centre of the backdrop, with 12dp side padding and 36dp top
            // padding.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .wrapContentSize()
                    .padding(PaddingValues(12.dp, 36.dp, 12.dp, 0.dp))
            ) {
                content()
            }
        }
    } else {
        // Keyed on Unit, so the callback runs once each time this branch enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = Unit) {
            coroutineScope.launch {
                onDismissRequest()
            }
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DCOfficialBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    val wasShown = remember { mutableStateOf(false) }

    // Restarts each time the sheet settles on a new value; settling Hidden after having been
    // shown, for example after a swipe down, reports a dismissal.
    LaunchedEffect(key1 = sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (wasShown.value) {
                onDismissRequest()
            }
        } else {
            wasShown.value = true
        }
    }

    if (show) {
        // Starts the show animation once when this branch enters composition.
        LaunchedEffect(key1 = Unit) {
            coroutineScope.launch {
                sheetState.show()
            }
        }

        // The screen content slot is empty, so only the sheet and its scrim are drawn.
        ModalBottomSheetLayout(
            sheetContent = {
                // content
                content()
            },
            sheetState = sheetState
        ) {
            // bg
        }
    } else {
        LaunchedEffect(key1 = Unit) {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    }
}

/**
 * Lets callers store the sheet and pass it on as a composable slot.
 */
fun renderDCBottomSheet(info: DCBottomSheetInfo): @Composable () -> Unit {
    return {
        DCBottomSheet(info)
    }
}
