/*
 * The home screen receivers of the two barcode widgets (declared in the manifest with their
 * provider XML).
 */
package app.widget.barcode

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MemberBarcodeWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = MemberBarcodeWidget()
}

class InvoiceCarrierWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = InvoiceCarrierWidget()
}
