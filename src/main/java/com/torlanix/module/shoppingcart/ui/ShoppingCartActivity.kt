/*
 * The ShoppingCartActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.shoppingcart.ui

import com.torlanix.nineyirouter.RouteScreenActivity

class ShoppingCartActivity : RouteScreenActivity()
