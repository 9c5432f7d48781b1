/*
 * A route descriptor: its key, args class and the class names of its interceptors.
 */
package router

import kotlin.reflect.KClass

interface RouteProvider {
    val key: String
    val interceptors: ArrayList<String>
    val argsClass: KClass<*>
}
