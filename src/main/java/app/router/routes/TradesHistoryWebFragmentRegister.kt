/*
 * Registers the fully qualified class name of TradesHistoryWebFragment with
 * TradesHistoryWebFragmentRoute on the NavigationRegistry it is invoked with.
 */
package app.router.routes

import com.torlanix.web.TradesHistoryWebFragment
import navigation.NavigationRegistry

object TradesHistoryWebFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
    }
}
