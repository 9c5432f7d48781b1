/*
 * Shares a PageUiState with composables below PageContextProvider through a CompositionLocal,
 * falling back to defaultPageUIState when no provider is present.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import unnamed.PageUiState

/** CompositionLocal that provides the current [PageUiState]. */
val LocalPageContext: ProvidableCompositionLocal<PageUiState> =
    compositionLocalOf { defaultPageUIState }

/**
 * Declared after LocalPageContext, which still works because the default lambda reads this value
 * only later, when a reader finds no provider.
 */
val defaultPageUIState: PageUiState = PageUiState()

/**
 * Composable that adds the [PageUiState] to the composition.
 *
 * @param uiState The ui state to be added to the composition.
 */
@Composable
fun PageContextProvider(uiState: PageUiState, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPageContext provides uiState) { content() }
}
