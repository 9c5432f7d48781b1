/*
 * Whether a member is logged in (the session's stored auth token, membership.MemberState).
 */
package member

import membership.MemberState

object MemberStatus {
    fun isLoggedIn(): Boolean = MemberState.isLoggedIn()
}
