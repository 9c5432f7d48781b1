/*
 * Shows the member barcode widget with Glance, using the same state definition and BarcodeContent
 * layout as InvoiceCarrierWidget. Content reads the current state and passes three callbacks.
 * Login runs ActionLogin. Set-up opens the member zone through ActionGotoBrivaNor. The
 * open-member-zone slot runs ActionShowMemberBarcode.
 */
package app.widget.barcode

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import com.torlanix.widget.action.ActionGotoBrivaNor
import com.torlanix.widget.action.ActionLogin
import com.torlanix.widget.action.ActionShowMemberBarcode
import widgetui.BarcodeContent
import widgetui.StringResources
import resources.R

class MemberBarcodeWidget : GlanceAppWidget() {

    /**
     * Uses the same encrypted store as the invoice carrier widget, with a separate file for each
     * key.
     */
    override val stateDefinition: GlanceStateDefinition<*> = BarcodeWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun Content() {
        val state = currentState<BarcodeWidgetUiState>()
        val noBarcodeDescription = StringResources.get(R.string.widget_member_barcode_no_barcode_description)
        // The set-up and open-member-zone slots take different actions than in
        // InvoiceCarrierWidget, so the same layout starts different callbacks.
        BarcodeContent(
            state = state,
            noBarcodeDescription = noBarcodeDescription,
            loginText = StringResources.get(R.string.widget_member_barcode_no_barcode_description),
            actionLogin = actionRunCallback<ActionLogin>(),
            actionSetUp = actionRunCallback<ActionGotoBrivaNor>(),
            actionOpenBrivaNor = actionRunCallback<ActionShowMemberBarcode>()
        )
    }
}
