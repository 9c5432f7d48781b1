/*
 * When invoked with a NavigationRegistry, registers MainActivity by its qualified class name
 * against MainActivityRoute.
 */
package app.router.routes

import com.torlanix.MainActivity
import navigation.NavigationRegistry

object MainActivityRegister : (NavigationRegistry) -> Unit {

    override fun invoke(p1: NavigationRegistry) {
        p1.register(MainActivity::class.java.name, MainActivityRoute)
    }
}
