/*
 * The LoginMainActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.login

import com.torlanix.nineyirouter.RouteScreenActivity

class LoginMainActivity : RouteScreenActivity()
