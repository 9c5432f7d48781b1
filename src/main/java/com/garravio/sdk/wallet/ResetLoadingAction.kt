/*
 * Clears the shared isRequesting flag when invoked after a request completes.
 */
package com.garravio.sdk.wallet

internal class ResetLoadingAction(private val defaults: DefaultLambdas) : () -> Unit {
    override fun invoke() {
        this.defaults.isRequesting = false
    }
}
