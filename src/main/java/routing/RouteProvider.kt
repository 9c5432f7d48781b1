/*
 * A route descriptor: its key, args class and the class names of its interceptors.
 */
package routing

import kotlin.reflect.KClass

interface RouteProvider {
    fun getKey(): String
    fun getArgsClass(): KClass<*>
    fun getInterceptors(): ArrayList<out Any>
}
