package app.router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import navigation.NavigationRegistry

/** Registers the member card manager activity by its class name. */
val MemberCardManagerActivityRegistration: NavigationRegistry.() -> Unit = {
    register(MemberCardManagerActivity::class.java.name, MemberCardManagerActivityRoute)
}
