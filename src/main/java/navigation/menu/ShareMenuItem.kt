/*
 * Lists the share-related menu entries as plain enum constants that hold no data.
 */
package navigation.menu

internal enum class ShareMenuItem {
    MemberBarCode,
    EInvoiceBarCode,
    ShareAppWithQRCode,
    ShareApp
}
