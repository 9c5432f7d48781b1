/*
 * The barcode widgets' layout. Without a member it shows loginText and a tap logs in; a member
 * without a code sees noBarcodeDescription and a tap sets the code up; a member's code is shown as
 * its digits and a tap opens the member zone's slot.
 */
package widgetui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import app.widget.barcode.BarcodeWidgetUiState

@Composable
fun BarcodeContent(
    state: BarcodeWidgetUiState,
    noBarcodeDescription: String,
    loginText: String,
    actionLogin: Action,
    actionSetUp: Action,
    actionOpenBrivaNor: Action,
) {
    val (text, action) = when (state) {
        BarcodeWidgetUiState.Default -> loginText to actionLogin
        BarcodeWidgetUiState.NoBarcode -> noBarcodeDescription to actionSetUp
        is BarcodeWidgetUiState.Barcode -> state.code to actionOpenBrivaNor
    }
    Box(
        modifier = GlanceModifier.fillMaxSize().background(Color.White).clickable(action),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text)
    }
}
