/*
 * Part of the stand-in for the marketing SDK com.useinsider.insider (see InsiderStandIn.kt): the SDK's static field
 * a, a value it keeps for the signed-in member. The app clears it at logout (session.UserSession) and reads it as the
 * login options' default (BrivaNorUtils.isOptionCheckedByDefault).
 */
package com.useinsider.insider

object f2_2 {
    @JvmField
    var a: Any? = null
}
