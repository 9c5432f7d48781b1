/*
 * When invoked, registers WalletWelcomeActivityRoute in the given NavigationRegistry, keyed by the
 * Java class name of WalletWelcomeActivity.
 */
package app.router.routes

import com.torlanix.wallet.WalletWelcomeActivity
import navigation.NavigationRegistry

object WalletWelcomeActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(WalletWelcomeActivity::class.java.name, WalletWelcomeActivityRoute)
    }
}
