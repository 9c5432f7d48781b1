/*
 * The AddOnsExtraPurchaseListWebActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.web.nywebview.addons

import com.torlanix.nineyirouter.RouteScreenActivity

class AddOnsExtraPurchaseListWebActivity : RouteScreenActivity()
