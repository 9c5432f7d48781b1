/*
 * The registry that registrations fill: one type under three names (navigation.NavigationRegistry).
 */
package app.router.dsl

typealias RouteEntryScope = navigation.NavigationRegistry
