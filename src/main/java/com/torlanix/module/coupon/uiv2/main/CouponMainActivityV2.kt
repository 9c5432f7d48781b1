/*
 * The CouponMainActivityV2 route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.coupon.uiv2.main

import com.torlanix.nineyirouter.RouteScreenActivity

class CouponMainActivityV2 : RouteScreenActivity()
