/*
 * Builds the config that one navigation hands to an interceptor.
 */
package nav.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor
import nav.key.InterceptorKey

class InterceptorBuilder(val key: InterceptorKey<out RouteInterceptor>) {
    var config: Any? = null
}
