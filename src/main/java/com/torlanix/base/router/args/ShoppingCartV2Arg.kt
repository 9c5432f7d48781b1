/*
 * The args of the ShoppingCartV2Arg route.
 */
package com.torlanix.base.router.args

class ShoppingCartV2Arg(val targetUrl: String)
