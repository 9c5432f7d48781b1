/*
 * Marks a typed args class of a route.
 */
package routeargs

interface RouteArgs
