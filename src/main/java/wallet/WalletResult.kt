/*
 * Result names that WalletResultHandler matches, ignoring case, against incoming result strings.
 */
package wallet

enum class WalletResult {
    Redirect,
    DuplicatedLogin,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess;

    companion object
}
