/*
 * What a login verification is for; value is the name that the checksum route's verifyType arg carries.
 */
package verify

enum class VerifyType(val value: String) {
    Register("Register"),
}
