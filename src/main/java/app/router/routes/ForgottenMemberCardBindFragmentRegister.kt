/*
 * When invoked with a NavigationRegistry, registers ForgottenMemberCardBindFragment by qualified
 * class name against ForgottenMemberCardBindRoute.
 */
package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import navigation.NavigationRegistry

object ForgottenMemberCardBindFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(ForgottenMemberCardBindFragment::class.java.name, ForgottenMemberCardBindRoute)
    }
}
