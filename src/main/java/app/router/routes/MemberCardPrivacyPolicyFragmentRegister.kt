/*
 * Registers MemberCardPrivacyPolicyFragment by class name. The provider passed is
 * MemberCardPrivacyPolicyFragmentConfig rather than an object named like the other routes.
 */
package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import navigation.NavigationRegistry

object MemberCardPrivacyPolicyFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(MemberCardPrivacyPolicyFragment::class.java.name, MemberCardPrivacyPolicyFragmentConfig)
    }
}
