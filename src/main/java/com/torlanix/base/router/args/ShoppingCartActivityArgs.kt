/*
 * The args of the ShoppingCartActivity route.
 */
package com.torlanix.base.router.args

class ShoppingCartActivityArgs(val previewType: String)
