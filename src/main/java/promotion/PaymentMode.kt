/*
 * Pairs each payment mode with the string value that represents it.
 */
package promotion

enum class PaymentMode(val value: String) {
    Normal(""),
    PointsPay("PointsPay")
}
