/*
 * The args of the LiveBuyWebActivity route.
 */
package com.torlanix.base.router.args

class LiveBuyWebActivityArgs(val url: String)
