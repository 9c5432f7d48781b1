/*
 * A bundle of one string value (the product page's bundleOf).
 */
package com.facebook

import android.os.Bundle

object e_2 {
    @JvmStatic
    fun a(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }
}
