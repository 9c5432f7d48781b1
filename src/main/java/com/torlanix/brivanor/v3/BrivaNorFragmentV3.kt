/*
 * The BrivaNorFragmentV3 route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.brivanor.v3

import com.torlanix.nineyirouter.RouteScreenFragment

class BrivaNorFragmentV3 : RouteScreenFragment()
