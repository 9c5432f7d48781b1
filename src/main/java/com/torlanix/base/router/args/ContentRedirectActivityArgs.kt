/*
 * The args of the ContentRedirectActivity route.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class ContentRedirectActivityArgs(val targetName: String, val targetArguments: Bundle)
