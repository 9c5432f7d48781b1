/*
 * Describes the route for NavigationPageActivityArgs and also supplies animations, since it
 * implements both RouteProvider and AnimationProvider. It declares no interceptors.
 */
package app.router.routes

import app.res.AnimRes
import app.router.navigation.NavigationPageActivityArgs
import app.router.provider.AnimationProvider
import app.router.provider.RouteProvider
import kotlin.reflect.KClass

object NavigationPageRoute : RouteProvider, AnimationProvider {
    override val argsClass: KClass<*> = NavigationPageActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    /**
     * Both animation values are resource IDs read from AnimRes when this object is initialized.
     */
    override val enterAnimation: Int = AnimRes.activity_enter_left
    override val exitAnimation: Int = AnimRes.none_anim
    override val key: String = "com.torlanix.base.router.args.NavigationPageActivity"
}
