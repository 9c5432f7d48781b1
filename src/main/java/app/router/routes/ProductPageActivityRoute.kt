/*
 * Route descriptor for the product page activity that also supplies transition animations.
 * R.anim.enter_bottom is used on entry and R.anim.none_anim on exit, and there are no
 * interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlin.reflect.KClass
import provider.AnimationProvider
import provider.RouteProvider
import resources.R

object ProductPageActivityRoute : RouteProvider, AnimationProvider {
    override val key: String get() = "com.torlanix.base.router.args.ProductPageActivity"
    override val routeClass: KClass<*> get() = ProductPageActivityArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
    override val enterAnim: Int get() = R.anim.enter_bottom
    override val exitAnim: Int get() = R.anim.none_anim
}
