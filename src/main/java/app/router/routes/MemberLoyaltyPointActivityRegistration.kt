/*
 * When invoked with a NavigationRegistry, registers MemberLoyaltyPointRoute under the Java class
 * name of MemberLoyaltyPointActivity.
 */
package app.router.routes

import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import navigation.NavigationRegistry

object MemberLoyaltyPointActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointRoute)
    }
}
