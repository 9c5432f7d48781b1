/*
 * The args of the QuasaTraActivity route.
 */
package com.torlanix.base.router.args

class QuasaTraActivityArgs(val url: String)
