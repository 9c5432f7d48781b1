/*
 * The StoreStockQueryFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.storestock

import com.torlanix.nineyirouter.RouteScreenFragment

class StoreStockQueryFragment : RouteScreenFragment()
