/*
 * The args of the virtual product route: the redirect target (the NFT list or its FAQ) that the page opens.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import app.redirect.RedirectType

class VirtualProductArgs(val redirectType: RedirectType? = null) {
    fun toBundle(): Bundle = Bundle().apply {
        redirectType?.let {
            putString("redirectType", it.name)
            putString("redirectPath", it.redirectPath)
            putString("parameter", it.parameter)
        }
    }
}
