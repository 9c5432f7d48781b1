/*
 * The PromotionGiftCatalogActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import com.torlanix.nineyirouter.RouteScreenActivity

class PromotionGiftCatalogActivity : RouteScreenActivity()
