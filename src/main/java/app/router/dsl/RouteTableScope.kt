/*
 * Takes the registrations of RouteTableBuilder, each as an activity or a fragment route.
 */
package app.router.dsl

import navigation.NavigationRegistry

interface RouteTableScope {
    fun addActivity(registration: (NavigationRegistry) -> Unit)
    fun addFragment(registration: (NavigationRegistry) -> Unit)
}
