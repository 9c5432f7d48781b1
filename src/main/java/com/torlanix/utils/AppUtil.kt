/*
 * App-wide helpers: log writes the place that calls it to the log.
 */
package com.torlanix.utils

import android.util.Log

object AppUtil {
    @JvmStatic
    fun log() {
        Log.w("AppUtil", "at " + Throwable().stackTrace.getOrNull(1))
    }
}
