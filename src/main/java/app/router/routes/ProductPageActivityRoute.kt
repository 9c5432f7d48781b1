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
    override fun getKey(): String = "com.torlanix.base.router.args.ProductPageActivity"
    override fun getArgsClass(): KClass<*> = ProductPageActivityArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf()
    override val enterAnim: Int get() = R.anim.enter_bottom
    override val exitAnim: Int get() = R.anim.none_anim
}
