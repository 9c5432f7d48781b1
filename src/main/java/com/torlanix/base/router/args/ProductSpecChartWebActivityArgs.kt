/*
 * The args of the ProductSpecChartWebActivity route.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class ProductSpecChartWebActivityArgs(val webviewContent: String, val specChartTitle: String) {
    fun toBundle(): Bundle = Bundle().apply {
        // The content goes under a package-prefixed key and the title under the bare
        // "specChartTitle", so whatever reads this bundle must use both exact keys.
        putString("com.torlanix.product.specchart.webviewContent", webviewContent)
        putString("specChartTitle", specChartTitle)
    }
}
