package app.router.routes

import com.torlanix.brivanor.v3.level.MemberLevelWebFragment
import navigation.NavigationRegistry

/** Registers the member level web fragment by its class name. */
val MemberLevelWebFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(MemberLevelWebFragment::class.java.name, MemberLevelWebRoute)
}
