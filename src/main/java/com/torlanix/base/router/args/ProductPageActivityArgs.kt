/*
 * The args of the ProductPageActivity route.
 */
package com.torlanix.base.router.args

class ProductPageActivityArgs(val salePageCode: String?, val salePageId: Int, val salePageKindCode: String, val searchString: String?, val isPlusPlus: Boolean)
