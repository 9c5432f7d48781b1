/*
 * The PayLaterDeclarationFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import com.torlanix.nineyirouter.RouteScreenFragment

class PayLaterDeclarationFragment : RouteScreenFragment()
