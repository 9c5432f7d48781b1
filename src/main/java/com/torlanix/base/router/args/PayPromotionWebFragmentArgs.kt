/*
 * The args of the PayPromotionWebFragment route.
 */
package com.torlanix.base.router.args

class PayPromotionWebFragmentArgs(val targetUrl: String, val isFromShoppingCart: Boolean)
