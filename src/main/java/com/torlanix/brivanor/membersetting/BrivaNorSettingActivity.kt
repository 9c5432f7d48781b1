/*
 * The BrivaNorSettingActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.brivanor.membersetting

import com.torlanix.nineyirouter.RouteScreenActivity

class BrivaNorSettingActivity : RouteScreenActivity()
