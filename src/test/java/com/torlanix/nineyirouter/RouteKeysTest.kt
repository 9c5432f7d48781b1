/*
 * Checks that every route key the app registers resolves to a loadable class of the right kind. A
 * recorder that implements all four registration scopes is passed to each of the four aggregators
 * and collects the destination class names they register. Those names are matched against
 * RouteTable. Each matching key, each key of the nyroutes XML and each sidebar key then goes
 * through assertResolves.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.ComponentName
import androidx.fragment.app.Fragment
import app.router.dsl.RouteTableScope
import app.router.routes.CouponActivityRoutes
import app.router.routes.HotSaleRankingRouteBuilder
import app.router.routes.RouteRegistrar
import app.router.routes.RouteTableBuilder
import com.torlanix.R
import com.torlanix.nineyirouter.airport.RouteInterceptor
import nav.destination.DestinationType
import nav.route.RouteManager
import navigation.NavigationRegistry
import navigation.RouteBuilder
import navigation.RouteScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import routing.RouteDestinationBuilder

/** Every route that the aggregators register and the route XML declares resolves, at the app's start, to a class in the build. */
@RunWith(RobolectricTestRunner::class)
class RouteKeysTest {

    /** The class names that the four aggregators register, as Router.init calls them. */
    private class Registrations : RouteDestinationBuilder, RouteTableScope, RouteScope, RouteBuilder {
        /**
         * Duplicates are kept, so a class registered twice appears twice in the sorted comparison.
         */
        val names = mutableListOf<String>()
        private val registry = object : NavigationRegistry {
            override fun register(name: String, provider: Any) { names += name }
            override fun addRoute(name: String, provider: Any) = register(name, provider)
        }
        /**
         * Each scope method hands its registration lambda the same registry, so names from every
         * aggregator collect in one list.
         */
        override fun registerFragment(registration: (NavigationRegistry) -> Unit) = registration(registry)
        override fun registerActivity(registration: (NavigationRegistry) -> Unit) = registration(registry)
        override fun addActivity(registration: (NavigationRegistry) -> Unit) = registration(registry)
        override fun addFragment(registration: (NavigationRegistry) -> Unit) = registration(registry)
        override fun registry(registration: (NavigationRegistry) -> Unit) = registration(registry)
        override fun nyactivity(registration: NavigationRegistry.() -> Unit) = registration(registry)
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun assertResolves(key: String) {
        val route = RouteTable.find(key) ?: throw AssertionError("no route $key")
        // Class.forName throws ClassNotFoundException, failing the test, when the route names a
        // class missing from the build.
        val target = Class.forName(route.destinationClass)
        when (route.type) {
            DestinationType.ACTIVITY -> {
                assertTrue(key, Activity::class.java.isAssignableFrom(target))
                // getActivityInfo throws PackageManager.NameNotFoundException when the activity
                // class exists but is not declared in the manifest.
                app.packageManager.getActivityInfo(ComponentName(app, target), 0)
            }
            DestinationType.FRAGMENT -> assertTrue(key, Fragment::class.java.isAssignableFrom(target))
            // A destination must build through a no-argument constructor and be a two-argument
            // function.
            DestinationType.DESTINATION -> assertTrue(key, target.getDeclaredConstructor().newInstance() is Function2<*, *, *>)
            else -> throw AssertionError("$key has no kind")
        }
        // Every interceptor a route lists must name a class that implements RouteInterceptor.
        route.interceptors.forEach { assertTrue(key, RouteInterceptor::class.java.isAssignableFrom(Class.forName(it))) }
    }

    @Test
    fun everyRegisteredAndDeclaredRouteResolvesToAClassInTheBuild() {
        val registrations = Registrations()
        RouteRegistrar(registrations)
        RouteTableBuilder(registrations)
        CouponActivityRoutes(registrations)
        HotSaleRankingRouteBuilder(registrations)
        assertTrue(registrations.names.isNotEmpty())
        // Keeps only the table entries whose destination class was registered by some aggregator.
        val registered = RouteTable.table.filterValues { it.destinationClass in registrations.names }
        // No registration lost to another of the same key.
        assertEquals(registrations.names.sorted(), registered.values.map { it.destinationClass }.sorted())
        registered.keys.forEach(::assertResolves)

        // Parses the nyroutes XML resource into a map and keeps its keys.
        val declared = RouteManager.load(app.resources, R.xml.nyroutes).keys
        assertTrue(declared.isNotEmpty())
        declared.forEach(::assertResolves)

        // The keys that the sidebar's route actions name.
        listOf("InviteCodeFragment", "RewardPointTabFragment", "O2OLocationListFragment", "SalePageListFragment")
            .forEach { assertResolves("com.torlanix.base.router.args.$it") }
    }
}
