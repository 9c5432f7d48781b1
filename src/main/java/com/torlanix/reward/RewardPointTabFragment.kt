/*
 * The RewardPointTabFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.reward

import com.torlanix.nineyirouter.RouteScreenFragment

class RewardPointTabFragment : RouteScreenFragment()
