/*
 * Builds a content-redirect route from the fragment class name on every call and navigates from
 * host.activity. The Context argument is never used.
 */
package app.brivanor.v3

import android.content.Context
import router.buildContentRedirectRoute

/** 邀請碼導航：以 host.activity 導向 'com.torlanix.base.router.args.InviteCodeFragment'。 */
class InviteCodeRouteAction(val host: BrivaNorViewHost) : (Context) -> Unit {
    override fun invoke(context: Context) {
        buildContentRedirectRoute("com.torlanix.base.router.args.InviteCodeFragment").navigate(host.activity, null)
    }
}
