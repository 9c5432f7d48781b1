/*
 * Takes the registrations of RouteRegistrar, each as a fragment or an activity route.
 */
package routing

import navigation.NavigationRegistry

interface RouteDestinationBuilder {
    fun registerFragment(registration: (NavigationRegistry) -> Unit)
    fun registerActivity(registration: (NavigationRegistry) -> Unit)
}
