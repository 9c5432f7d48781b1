/*
 * A route descriptor: its key, args class and the class names of its interceptors.
 */
package app.router.provider

import kotlin.reflect.KClass

interface RouteProvider {
    val argsClass: KClass<*>
    val interceptors: ArrayList<String>
    val key: String
}
