/*
 * Draws a body item of the scaffold: the page or component that the item's machine holds, with no
 * scaffold frame around it; nothing while the item is hidden.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.runtime.Composable
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

@Composable
fun DCViewItem(item: ScaffoldItemMachine?) {
    item ?: return
    val uiState = produceScaffoldItemUIState(item)
    if (uiState.isProcessing || uiState.scaffoldItemState == ScaffoldItemState.Hidden) return
    generateDCContent(uiState.contentType, uiState.contentRef)()
}
