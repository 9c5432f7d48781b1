/*
 * The point-exchange coupon list (route routingCouponPointExchangeListActivity) in its plainest form (RouteScreens),
 * opened from the coupon zone's exchange entry.
 */
package com.torlanix.module.coupon.ui.pointexchange

import com.torlanix.nineyirouter.RouteScreenActivity

class CouponPointExchangeListActivity : RouteScreenActivity()
