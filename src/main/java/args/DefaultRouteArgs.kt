/*
 * The args of a route that takes no arguments.
 */
package args

class DefaultRouteArgs
