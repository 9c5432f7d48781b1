/*
 * Registers RewardPointTabFragment under its fully qualified JVM class name so that it resolves to
 * RewardPointTabFragmentRoute.
 */
package app.router.routes

import com.torlanix.reward.RewardPointTabFragment
import routing.NavigationRegistry

object RewardPointTabFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            RewardPointTabFragment::class.java.name,
            RewardPointTabFragmentRoute,
        )
    }
}
