/*
 * The CouponStoreChooseActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.coupon.uiv2.take

import com.torlanix.nineyirouter.RouteScreenActivity

class CouponStoreChooseActivity : RouteScreenActivity()
