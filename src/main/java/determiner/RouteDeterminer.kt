/*
 * Decides whether a target (such as a URL) opens through a route of its own, and builds that route.
 */
package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

abstract class RouteDeterminer<T : Any> {
    abstract fun targetClass(): KClass<T>
    abstract fun isMatch(target: T): Boolean
    abstract fun createRouteMeta(context: Context, target: T): RouteMeta
}
