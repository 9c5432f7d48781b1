/*
 * Parses barcode format strings into enum constants.
 */
package app.coupon.verification

enum class BarcodeType(val value: String) {

    CODE_39("CODE_39"),
    CODE_128("CODE_128"),
    QR_CODE("QR_CODE"),
    None("NONE"),
    Unknown("");

    companion object {
        fun fromValue(value: String): BarcodeType {
            // Case-insensitive, so "qr_code" gives QR_CODE and "none" gives None; any unmatched
            // value gives Unknown.
            return values().find { type -> type.value.equals(value, true) } ?: Unknown
        }
    }
}
