/*
 * The product page's "product plus" content (its HTML, com.torlanix.product.productplus.webviewContent) in a web
 * view (RouteScreens).
 */
package com.torlanix.product.productplus

import com.torlanix.nineyirouter.RouteScreenActivity

class ProductPlusWebActivity : RouteScreenActivity()
