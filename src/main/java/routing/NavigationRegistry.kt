/*
 * The registry that registrations fill: one type under three names (navigation.NavigationRegistry).
 */
package routing

typealias NavigationRegistry = navigation.NavigationRegistry
