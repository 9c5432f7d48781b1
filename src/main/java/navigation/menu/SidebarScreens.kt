/*
 * The sidebar's screens that no route names, in their plainest form: their name and args
 * (RouteScreens).
 */
package navigation.menu

import com.torlanix.nineyirouter.RouteScreenFragment

class ShopInformationFragment : RouteScreenFragment()

class SettingFragment : RouteScreenFragment()

class LangFragment : RouteScreenFragment()

class CurrencyFragment : RouteScreenFragment()
