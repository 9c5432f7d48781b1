/*
 * Describes the route for WalletWelcomeActivityArgs with a lookup key and no interceptors. The
 * getter returns a new empty list on each read.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import kotlin.reflect.KClass

object WalletWelcomeActivityRoute : RouteProvider {
    override val argsClass: KClass<*> = WalletWelcomeActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.WalletWelcomeActivity"
}
