/*
 * The ForgetMemberCardFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import com.torlanix.nineyirouter.RouteScreenFragment

class ForgetMemberCardFragment : RouteScreenFragment()
