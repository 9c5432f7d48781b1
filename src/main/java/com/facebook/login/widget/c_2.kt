/*
 * Sends a dialog button press to one of four actions, chosen by the type given when the listener
 * is built. The target must be the class that type expects, or the cast in onClick throws. Type 0
 * hands off to the login button's listener. Type 1 starts code verification, type 2 opens the
 * login route from the coupon page, and any other value cancels the login flow.
 */
package com.facebook.login.widget

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteMeta
import coupon.CouponPageType
import verifycode.VerifyCodeRequest
import app.route.RouteFactory
import kotlinx.coroutines.launch

class c_2(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		when (type) {
			0 -> LoginButton.LoginClickListener.a(target as LoginManager, dialog, which)
			1 -> {
				val fragment = target as VerifyCodeFragment
				val viewModel = fragment.getViewModel()
				// The request runs in viewModelScope, so it is cancelled if the view model is
				// cleared first.
				viewModel.viewModelScope.launch(block = VerifyCodeRequest(false, null, viewModel))
			}
			2 -> {
				val activity = target as CouponMainActivityV2
				val meta: RouteMeta = RouteFactory.loginMainRouteWithOptions()
				meta.withInfo(CouponPageType.LOGIN)
				meta.navigate(activity, null)
			}
			else -> {
				// The shared login flow is cancelled before the dialog closes, and this branch
				// needs a non-null dialog.
				AbstractLoginFragment.getLoginFlow().cancel()
				dialog!!.dismiss()
			}
		}
	}
}
