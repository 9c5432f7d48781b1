package app.router.routes

import com.torlanix.web.BindingFavoriteLocationFragment
import navigation.NavigationRegistry

/** Registers the favorite location binding fragment by its class name. */
val BindingFavoriteLocationFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationFragmentRoute)
}
