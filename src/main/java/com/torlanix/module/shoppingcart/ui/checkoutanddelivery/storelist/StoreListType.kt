/*
 * Pairs each store-list filter with the int the location request sends.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

enum class StoreListType(val value: Int) {
    All(0),
    Domestic(1),
    Abroad(2);

    companion object
}
