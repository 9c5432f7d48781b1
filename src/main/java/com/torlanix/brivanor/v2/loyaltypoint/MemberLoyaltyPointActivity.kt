/*
 * The MemberLoyaltyPointActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.brivanor.v2.loyaltypoint

import com.torlanix.nineyirouter.RouteScreenActivity

class MemberLoyaltyPointActivity : RouteScreenActivity()
