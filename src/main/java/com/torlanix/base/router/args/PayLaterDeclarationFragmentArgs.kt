/*
 * The args of the PayLaterDeclarationFragment route.
 */
package com.torlanix.base.router.args

class PayLaterDeclarationFragmentArgs(val declaration: String)
