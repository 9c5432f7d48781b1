/*
 * The args of the WalletWelcomeActivity route.
 */
package com.torlanix.base.router.args

class WalletWelcomeActivityArgs(val redirectUrl: String)
