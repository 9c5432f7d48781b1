/*
 * The StandardScanResultActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.scan

import com.torlanix.nineyirouter.RouteScreenActivity

class StandardScanResultActivity : RouteScreenActivity()
