/*
 * When invoked, registers CateringReservationDetailRoute, which is declared below, under the Java
 * class name of CateringReservationDetailFragment.
 */
package app.router.routes

import com.torlanix.web.CateringReservationDetailFragment
import navigation.NavigationRegistry

object CateringReservationDetailFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(CateringReservationDetailFragment::class.java.name, CateringReservationDetailRoute)
    }
}
