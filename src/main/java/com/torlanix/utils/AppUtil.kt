/*
 * App-wide helpers: log writes the place that calls it to the log; refresh, called after a view is redrawn, does the same.
 */
package com.torlanix.utils

import android.util.Log

object AppUtil {
    @JvmStatic
    fun log() {
        Log.w("AppUtil", "at " + Throwable().stackTrace.getOrNull(1))
    }

    @JvmStatic
    fun refresh() {
        Log.d("AppUtil", "refresh at " + Throwable().stackTrace.getOrNull(1))
    }
}
