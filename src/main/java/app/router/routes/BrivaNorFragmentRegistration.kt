package app.router.routes

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import navigation.NavigationRegistry

/** Registers the member zone fragment by its class name. */
val BrivaNorFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(BrivaNorFragmentV3::class.java.name, BrivaNorFragmentEntryRoute)
}
