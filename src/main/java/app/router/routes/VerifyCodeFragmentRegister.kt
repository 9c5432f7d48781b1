/*
 * Registers VerifyCodeFragment under its class name, pairing it with
 * ForgetMemberCardVerifyCodeFragmentRoute, whose name differs from the fragment's.
 */
package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import navigation.NavigationRegistry

object VerifyCodeFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(VerifyCodeFragment::class.java.name, ForgetMemberCardVerifyCodeFragmentRoute)
    }
}
