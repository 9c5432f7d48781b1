/*
 * The StoreStockQueryResultFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.storestock.result

import com.torlanix.nineyirouter.RouteScreenFragment

class StoreStockQueryResultFragment : RouteScreenFragment()
