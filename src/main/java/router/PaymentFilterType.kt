/*
 * Pairs each payment filter with its short string value.
 */
package router

enum class PaymentFilterType(val value: String) {
    All("all"),
    CreditCard("card"),
    StoredValue("topped")
}
