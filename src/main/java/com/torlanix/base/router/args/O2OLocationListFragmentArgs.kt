/*
 * The args of the O2OLocationListFragment route.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class O2OLocationListFragmentArgs(val shopId: Int) {
    fun toBundle(): Bundle = Bundle().apply { putInt("shopId", shopId) }
}
