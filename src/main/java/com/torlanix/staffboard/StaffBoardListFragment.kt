/*
 * The StaffBoardListFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.staffboard

import com.torlanix.nineyirouter.RouteScreenFragment

class StaffBoardListFragment : RouteScreenFragment()
