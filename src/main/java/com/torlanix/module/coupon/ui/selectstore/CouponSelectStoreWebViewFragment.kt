/*
 * The CouponSelectStoreWebViewFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.coupon.ui.selectstore

import com.torlanix.nineyirouter.RouteScreenFragment

class CouponSelectStoreWebViewFragment : RouteScreenFragment()
