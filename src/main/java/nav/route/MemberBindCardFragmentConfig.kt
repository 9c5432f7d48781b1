/*
 * The type of RouteInfo.callback, which no navigation sets.
 */
package nav.route

class MemberBindCardFragmentConfig
