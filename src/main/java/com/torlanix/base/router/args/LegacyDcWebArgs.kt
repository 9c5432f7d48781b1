/*
 * The args of the LegacyDcWeb route.
 */
package com.torlanix.base.router.args

class LegacyDcWebArgs(val url: String, val title: String?)
