/*
 * The args of a route that takes no arguments.
 */
package app.router.navigation

class NavigationPageActivityArgs
