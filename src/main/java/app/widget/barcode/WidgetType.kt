/*
 * Enumerates two widget kinds as plain constants: MemberBarcode and InvoiceCarrier.
 */
package app.widget.barcode

internal enum class WidgetType {
    MemberBarcode, InvoiceCarrier
}
