/*
 * Writes the barcode widgets' state from what the app keeps, then redraws each placed widget:
 * without a login both widgets show Default; a member's widget shows the default card code that
 * the member zone saved (NoBarcode when empty), the invoice carrier widget the member's e-invoice
 * carrier. The member zone calls it after it saves the card code, the logout after it clears the
 * member's data.
 */
package app.widget.barcode

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.Configuration
import androidx.work.WorkManager
import app.brivanor.v3.LoginPreference
import app.brivanor.v3.MemberPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import resources.AppInstances

internal object BarcodeWidgetStateWriter {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun refresh(context: Context): Job {
        val appContext = context.applicationContext
        return scope.launch {
            val loggedIn = AppInstances.loginSession.isLoggedIn()
            val cardCode = LoginPreference(appContext).sharedPreferences
                .getString("com.login.member.default.card.code", null)
            val carrier = MemberPreferences(appContext).sharedPreferences
                .getString("com.login.member.einvoicecarrier", null)
            write(appContext, WidgetType.MemberBarcode, stateOf(loggedIn, cardCode))
            write(appContext, WidgetType.InvoiceCarrier, stateOf(loggedIn, carrier))
        }
    }

    private fun stateOf(loggedIn: Boolean, code: String?): BarcodeWidgetUiState = when {
        !loggedIn -> BarcodeWidgetUiState.Default
        code.isNullOrEmpty() -> BarcodeWidgetUiState.NoBarcode
        else -> BarcodeWidgetUiState.Barcode(code)
    }

    private suspend fun write(context: Context, type: WidgetType, state: BarcodeWidgetUiState) {
        val (widget, receiver) = when (type) {
            WidgetType.MemberBarcode -> MemberBarcodeWidget() to MemberBarcodeWidgetReceiver::class.java
            WidgetType.InvoiceCarrier -> InvoiceCarrierWidget() to InvoiceCarrierWidgetReceiver::class.java
        }
        write(context, widget, receiver, state)
    }

    private suspend fun write(
        context: Context,
        widget: GlanceAppWidget,
        receiver: Class<out GlanceAppWidgetReceiver>,
        state: BarcodeWidgetUiState
    ) {
        val glanceManager = GlanceAppWidgetManager(context)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, receiver))
        if (ids.isNotEmpty()) startWorkManager(context)
        for (appWidgetId in ids) {
            val id = glanceManager.getGlanceIdBy(appWidgetId)
            updateAppWidgetState(context, BarcodeWidgetStateDefinition, id) { state }
            widget.update(context, id)
        }
    }

    /**
     * Glance redraws a widget through WorkManager, which the manifest's startup provider would start
     * in a merged manifest; this app's manifest has none, so it starts here with the default
     * configuration, as that provider does.
     */
    @Synchronized
    private fun startWorkManager(context: Context) {
        try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
    }
}
