package app.router.routes

import com.torlanix.web.FeverSocialWebFragment
import navigation.NavigationRegistry

/** Registers the fever social web fragment by its class name. */
val FeverSocialWebFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(FeverSocialWebFragment::class.java.name, FeverSocialWebFragmentRoute)
}
