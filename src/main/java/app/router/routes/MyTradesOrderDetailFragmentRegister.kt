/*
 * When given a NavigationRegistry, registers the order-detail fragment, keyed by its fully
 * qualified Java class name, against MyTradesOrderDetailFragmentRoute.
 */
package app.router.routes

import com.torlanix.web.MyTradesOrderDetailFragment
import navigation.NavigationRegistry

object MyTradesOrderDetailFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(MyTradesOrderDetailFragment::class.java.name, MyTradesDetailFragmentRoute)
    }
}
