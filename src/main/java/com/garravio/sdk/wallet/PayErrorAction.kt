/*
 * Callable action that shows the error pay result, which throws if the fragment is detached when
 * invoked.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.Fragment
import app.ui.Navigator2

class PayErrorAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        Navigator2.showResult(fragment.requireActivity(), PayResult.PayResultError)
    }
}
