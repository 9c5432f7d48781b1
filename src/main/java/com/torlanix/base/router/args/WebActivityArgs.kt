/*
 * The args of the web host route: the key of the route it shows, with that route's args.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class WebActivityArgs(
    val targetName: String,
    val targetArguments: Bundle,
    val extraHtml: String? = null,
    val extraUrl: String? = null,
    val isOpenFromCart: Boolean = false,
    val isModifyTitle: Boolean = false,
    val shouldLoadHomeBtn: Boolean = false,
)
