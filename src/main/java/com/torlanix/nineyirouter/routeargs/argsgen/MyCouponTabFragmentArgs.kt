package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs

/** The args of MyCouponTabFragment: the tab to show first ("freeshippingecoupon", "giftecoupon", "Coupon"). */
class MyCouponTabFragmentArgs(val targetTab: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyCouponTabFragmentArgs = MyCouponTabFragmentArgs(bundle.getString("targetTab"))
    }
}
