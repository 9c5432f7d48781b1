/*
 * Declares a route that is both a RouteProvider and an AnimationProvider: it lists
 * LoginInterceptor, takes BrivaNorSettingActivityArgs as arguments, and supplies AnimRes ids for
 * the enter and exit transitions.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import kotlin.reflect.KClass
import resources.AnimRes
import router.AnimationProvider
import router.RouteProvider

object BrivaNorSettingActivityRoute : RouteProvider, AnimationProvider {
    override val key: String = "com.torlanix.base.router.args.BrivaNorSettingActivity"
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    /**
     * Enter uses none_anim and exit uses enter_bottom, exactly as assigned here.
     */
    override val enterAnim: Int = AnimRes.none_anim
    override val exitAnim: Int = AnimRes.enter_bottom
    override val argsClass: KClass<*> = BrivaNorSettingActivityArgs::class
}
