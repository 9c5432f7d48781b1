/*
 * The args of the AddOnsDetailWeb route.
 */
package com.torlanix.base.router.args

class AddOnsDetailWebArgs(val salePageId: String)
