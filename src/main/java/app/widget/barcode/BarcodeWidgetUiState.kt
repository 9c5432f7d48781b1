/*
 * What a barcode widget shows: Default before a member logs in (or after logout), NoBarcode for a
 * logged-in member without a code, and Barcode with the member's code.
 */
package app.widget.barcode

sealed class BarcodeWidgetUiState {
    object Default : BarcodeWidgetUiState()

    object NoBarcode : BarcodeWidgetUiState()

    data class Barcode(val code: String) : BarcodeWidgetUiState()
}
