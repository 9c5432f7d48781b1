/*
 * The O2OLocationListFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.o2oshop.newlocation

import com.torlanix.nineyirouter.RouteScreenFragment

class O2OLocationListFragment : RouteScreenFragment()
