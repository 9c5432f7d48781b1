/*
 * Names an interceptor class in RouteInfo's per-navigation interceptor configs.
 */
package nav.key

import com.torlanix.nineyirouter.airport.RouteInterceptor

class InterceptorKey<T : RouteInterceptor>(val type: Class<T>)
