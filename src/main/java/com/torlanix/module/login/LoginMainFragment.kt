/*
 * The LoginMainFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.login

import com.torlanix.nineyirouter.RouteScreenFragment

class LoginMainFragment : RouteScreenFragment()
