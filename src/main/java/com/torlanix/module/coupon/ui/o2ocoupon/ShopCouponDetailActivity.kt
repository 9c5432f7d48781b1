/*
 * The ShopCouponDetailActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import com.torlanix.nineyirouter.RouteScreenActivity

class ShopCouponDetailActivity : RouteScreenActivity()
