/*
 * The args of the SalePageBundleWeb route.
 */
package com.torlanix.base.router.args

class SalePageBundleWebArgs(val salePageId: String, val from: String, val url: String)
