/*
 * The ShoppingCartV2Activity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.shoppingcart.v2

import com.torlanix.nineyirouter.RouteScreenActivity

class ShoppingCartV2Activity : RouteScreenActivity()
