/*
 * The LegacyDcWebView route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.web.nywebview.quasatra

import com.torlanix.nineyirouter.RouteScreenActivity

class LegacyDcWebView : RouteScreenActivity()
