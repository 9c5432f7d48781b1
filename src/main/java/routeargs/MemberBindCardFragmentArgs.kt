/*
 * The args of a route that takes no arguments.
 */
package routeargs

class MemberBindCardFragmentArgs
