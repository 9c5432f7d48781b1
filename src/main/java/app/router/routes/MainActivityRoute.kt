/*
 * Route description for the main screen. MainActivityRegister pairs it with MainActivity, and
 * mainActivityRoute builds requests using this same key.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.MainActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object MainActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MainActivity"
    }

    override fun getArgsClass(): KClass<*> {
        return MainActivityArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
