/*
 * The RegularOrderInstructionFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.product.instruction

import com.torlanix.nineyirouter.RouteScreenFragment

class RegularOrderInstructionFragment : RouteScreenFragment()
