/*
 * Declares the RouteProvider that CateringReservationDetailFragmentRegistration registers, with
 * CateringReservationDetailArgs as its argument type and LoginInterceptor as its one interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.CateringReservationDetailArgs
import kotlin.reflect.KClass
import router.RouteProvider

object CateringReservationDetailRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.CateringReservationDetail"
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = CateringReservationDetailArgs::class
}
