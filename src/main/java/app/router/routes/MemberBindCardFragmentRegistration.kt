package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import navigation.NavigationRegistry

/** Registers the member bind card fragment by its class name. */
val MemberBindCardFragmentRegistration: NavigationRegistry.() -> Unit = {
    register(MemberBindCardFragment::class.java.name, MemberBindCardFragmentRoute)
}
