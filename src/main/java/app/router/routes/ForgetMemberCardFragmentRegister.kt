/*
 * Adds ForgetMemberCardFragment to the registry under its qualified class name. That name is
 * computed, so it follows the class if the class is renamed or moved.
 */
package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import navigation.NavigationRegistry

object ForgetMemberCardFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(ForgetMemberCardFragment::class.java.name, ForgetMemberCardFragmentRoute)
    }
}
