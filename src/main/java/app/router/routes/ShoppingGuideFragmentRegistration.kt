package app.router.routes

import com.torlanix.web.ShoppingGuideFragment
import navigation.NavigationRegistry

/** Registers the shopping guide fragment by its class name. */
val ShoppingGuideFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(ShoppingGuideFragment::class.java.name, ShoppingGuideRoute)
}
