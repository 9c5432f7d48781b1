/*
 * Stand-in for the marketing SDK com.useinsider.insider (see InsiderStandIn.kt): f2_2.a is the SDK's current user,
 * which sign-out clears.
 */
package com.useinsider.insider

object f2_2 {
    @JvmField
    var a: Any? = null
}
