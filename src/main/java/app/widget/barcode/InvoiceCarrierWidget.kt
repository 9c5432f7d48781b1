/*
 * Shows the invoice carrier home screen widget with Glance from the shared barcode state.
 * provideGlance hands Glance the Content composable. Content reads the current
 * BarcodeWidgetUiState and passes it to BarcodeContent with texts and callback actions. Its set-up
 * action runs ActionSetInvoiceCarrier, and its login text is a literal string, not a resource.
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
import com.torlanix.widget.action.ActionSetInvoiceCarrier
import widgetui.BarcodeContent
import widgetui.StringResources
import resources.R

class InvoiceCarrierWidget : GlanceAppWidget() {

    /**
     * Sharing BarcodeWidgetStateDefinition with MemberBarcodeWidget means both widgets keep their
     * state in the same kind of encrypted per-key file.
     */
    override val stateDefinition: GlanceStateDefinition<*> = BarcodeWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun Content() {
        // Reads the state saved for this widget instance, and Glance recomposes when that state
        // changes.
        val state = currentState<BarcodeWidgetUiState>()
        BarcodeContent(
            state = state,
            noBarcodeDescription = StringResources.get(R.string.widget_member_barcode_no_barcode_description),
            loginText = "請先設定載具",
            actionLogin = actionRunCallback<ActionLogin>(),
            actionSetUp = actionRunCallback<ActionSetInvoiceCarrier>(),
            actionOpenBrivaNor = actionRunCallback<ActionGotoBrivaNor>()
        )
    }
}
