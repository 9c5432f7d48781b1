/*
 * The store map in its plainest form (RouteScreens): its args name the stores' locations and the kind of page
 * (ShopType's description) that opened it.
 */
package com.torlanix.o2oshop.dotNet

import com.torlanix.nineyirouter.RouteScreenFragment

class CustomMapFragment : RouteScreenFragment() {
    enum class ShopType(val description: String) {
        SHOP_TYPE_DETAIL("detail")
    }
}
