/*
 * The QuickCheckoutWebFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import com.torlanix.nineyirouter.RouteScreenFragment

class QuickCheckoutWebFragment : RouteScreenFragment()
