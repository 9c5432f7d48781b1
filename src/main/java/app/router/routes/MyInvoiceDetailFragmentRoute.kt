/*
 * Declares a RouteProvider with a fixed key, MyInvoiceDetailFragmentArgs as its argument type, and
 * LoginInterceptor as its one interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import kotlin.reflect.KClass
import router.RouteProvider

object MyInvoiceDetailFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.MyInvoiceDetailFragment"
    /**
     * A new single-item list is built on every read.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = MyInvoiceDetailFragmentArgs::class
}
