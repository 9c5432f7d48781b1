/*
 * The route table: route key to RouteDestination. Builder is the registry that the aggregators and
 * registrations fill: each registration pairs a destination class name with a route descriptor,
 * and the descriptor gives the key, args class, interceptors and animations.
 */
package com.torlanix.nineyirouter

import app.router.dsl.RouteTableScope
import nav.destination.DestinationType
import nav.route.RouteDestination
import navigation.NavigationRegistry
import navigation.RouteBuilder
import navigation.RouteScope
import routing.RouteDestinationBuilder

class RouteTable {

    companion object {
        /**
         * Process-wide table that Router.init fills, with later XML entries replacing aggregator
         * entries under the same key. find reads it directly.
         */
        internal val table = linkedMapOf<String, RouteDestination>()

        @JvmStatic
        fun getRouteMeta(key: String): RouteMeta = RouteMeta(key)

        @JvmStatic
        fun find(key: String): RouteDestination? = table[key]
    }

    internal class Builder : RouteDestinationBuilder, RouteTableScope, RouteScope, RouteBuilder {
        /**
         * Keyed by destination.name. Registering the same name again replaces the entry but keeps
         * its first insertion position.
         */
        val destinations = linkedMapOf<String, RouteDestination>()

        /**
         * Each call makes a registry tied to one DestinationType, so every destination registered
         * through it gets that kind.
         */
        private fun registryOf(type: DestinationType) = object : NavigationRegistry {
            override fun register(name: String, provider: Any) {
                // The key, args class, interceptors and animations all come from the descriptor,
                // through the helper functions below.
                val destination = RouteDestination(descriptorKey(provider), type, name, 0, null,
                    descriptorAnim(provider, true), descriptorAnim(provider, false))
                destination.argsClass = descriptorArgs(provider)
                destination.interceptors.addAll(descriptorInterceptors(provider))
                destinations[destination.name] = destination
            }

            override fun addRoute(name: String, provider: Any) = register(name, provider)
        }

        /**
         * Only registerFragment and addFragment produce fragment routes. registerActivity,
         * addActivity, registry and nyactivity all produce activity routes.
         */
        override fun registerFragment(registration: (NavigationRegistry) -> Unit) = registration(registryOf(DestinationType.FRAGMENT))
        override fun registerActivity(registration: (NavigationRegistry) -> Unit) = registration(registryOf(DestinationType.ACTIVITY))
        override fun addFragment(registration: (NavigationRegistry) -> Unit) = registerFragment(registration)
        override fun addActivity(registration: (NavigationRegistry) -> Unit) = registerActivity(registration)
        override fun registry(registration: (NavigationRegistry) -> Unit) = registerActivity(registration)
        override fun nyactivity(registration: NavigationRegistry.() -> Unit) = registerActivity(registration)
    }
}

/**
 * Four RouteProvider interfaces are accepted. Any other object throws IllegalArgumentException,
 * which stops that registration.
 */
private fun descriptorKey(provider: Any): String = when (provider) {
    is routing.RouteProvider -> provider.getKey()
    is router.RouteProvider -> provider.key
    is provider.RouteProvider -> provider.getKey()
    is app.router.provider.RouteProvider -> provider.key
    else -> throw IllegalArgumentException("$provider is not a route provider")
}

/**
 * An unrecognised descriptor gets a null args class.
 */
private fun descriptorArgs(provider: Any) = when (provider) {
    is routing.RouteProvider -> provider.getArgsClass()
    is router.RouteProvider -> provider.argsClass
    is provider.RouteProvider -> provider.getArgsClass()
    is app.router.provider.RouteProvider -> provider.argsClass
    else -> null
}

/**
 * Each interceptor is turned into its toString, which RouteMeta.navigate loads with Class.forName.
 * An unrecognised descriptor gets no interceptors.
 */
private fun descriptorInterceptors(provider: Any): List<String> = when (provider) {
    is routing.RouteProvider -> provider.getInterceptors()
    is router.RouteProvider -> provider.interceptors
    is provider.RouteProvider -> provider.getInterceptors()
    is app.router.provider.RouteProvider -> provider.interceptors
    else -> emptyList<Any>()
}.map { it.toString() }

/**
 * Animation interfaces are checked separately from route providers. A provider with none of them
 * gets -1, which RouteMeta treats as unset.
 */
private fun descriptorAnim(provider: Any, enter: Boolean): Int = when (provider) {
    is router.AnimationProvider -> if (enter) provider.enterAnim else provider.exitAnim
    is provider.AnimationProvider -> if (enter) provider.enterAnim else provider.exitAnim
    is app.router.provider.AnimationProvider -> if (enter) provider.enterAnimation else provider.exitAnimation
    else -> -1
}
