/*
 * Registers AccumulativeConsumptionWebFragment under its fully qualified JVM class name and links
 * it to AccumulativeConsumptionWebRoute.
 */
package app.router.routes

import com.torlanix.brivanor.AccumulativeConsumptionWebFragment
import routing.NavigationRegistry

object AccumulativeConsumptionWebFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            AccumulativeConsumptionWebFragment::class.java.name,
            AccumulativeConsumptionWebRoute,
        )
    }
}
