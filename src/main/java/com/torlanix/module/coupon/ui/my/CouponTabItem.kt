package com.torlanix.module.coupon.ui.my

import android.os.Bundle

/** A page of "my coupons": the fragment class that shows it, its tab title and the fragment's args. */
sealed class CouponTabItem(val className: String, val title: String, val args: Bundle) {
    class Ecoupon(className: String, title: String, args: Bundle) : CouponTabItem(className, title, args)
    class Shipping(className: String, title: String, args: Bundle) : CouponTabItem(className, title, args)
    class Gift(className: String, title: String, args: Bundle) : CouponTabItem(className, title, args)
    class Store(className: String, title: String, args: Bundle) : CouponTabItem(className, title, args)
}
