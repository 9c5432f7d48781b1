/*
 * The store coupons' page of "my coupons", shown only when AppConfig enables store coupons: the router's plainest
 * screen (RouteScreens), its name and args.
 */
package com.torlanix.module.coupon.ui.store

import com.torlanix.nineyirouter.RouteScreenFragment

class StoreCouponListFragment : RouteScreenFragment()
