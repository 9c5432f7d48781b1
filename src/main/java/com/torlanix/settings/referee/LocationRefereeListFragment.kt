/*
 * The LocationRefereeListFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.settings.referee

import com.torlanix.nineyirouter.RouteScreenFragment

class LocationRefereeListFragment : RouteScreenFragment()
