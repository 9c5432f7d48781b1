/*
 * Pairs a destination class name with its route descriptor (any of the RouteProvider types).
 */
package navigation

interface NavigationRegistry {
    fun register(name: String, provider: Any)
    fun addRoute(name: String, provider: Any)
}
