/*
 * Describes the route for PayPromotionWebFragmentArgs with a fixed lookup key. It declares no
 * interceptors, and its getter returns a new empty list each time.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import kotlin.reflect.KClass

object PayPromotionWebFragmentRoute : RouteProvider {
    override val argsClass: KClass<*> = PayPromotionWebFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.PayPromotionWebFragment"
}
