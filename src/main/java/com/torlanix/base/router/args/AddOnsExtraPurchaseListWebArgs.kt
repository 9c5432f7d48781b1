/*
 * The args of the AddOnsExtraPurchaseListWeb route.
 */
package com.torlanix.base.router.args

class AddOnsExtraPurchaseListWebArgs(val salePageId: String, val url: String)
