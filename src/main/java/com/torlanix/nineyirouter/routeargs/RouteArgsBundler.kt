/*
 * Puts a typed route argument into a Bundle under its key, and reads it back.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object RouteArgsBundler {

    @JvmStatic
    fun put(clz: Class<*>, bundle: Bundle, data: Any?, key: String) {
        // Dispatches on the value's runtime type, and clz only names the type in the error. Bundle
        // must be tested before Parcelable because a Bundle is Parcelable, and Parcelable before
        // Serializable, so a value that is both gets parcelled. A null value is stored as a null
        // String.
        when (data) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, data)
            is Int -> bundle.putInt(key, data)
            is Long -> bundle.putLong(key, data)
            is Boolean -> bundle.putBoolean(key, data)
            is Float -> bundle.putFloat(key, data)
            is Double -> bundle.putDouble(key, data)
            is Bundle -> bundle.putBundle(key, data)
            is Parcelable -> bundle.putParcelable(key, data)
            is Serializable -> bundle.putSerializable(key, data)
            else -> throw IllegalArgumentException("${clz.name} can't be put in a Bundle")
        }
    }

    /**
     * putArg and putValue are plain aliases of put.
     */
    @JvmStatic
    fun putArg(clz: Class<*>, bundle: Bundle, data: Any?, key: String) = put(clz, bundle, data, key)

    @JvmStatic
    fun putValue(clazz: Class<*>, bundle: Bundle, value: Any?, key: String) = put(clazz, bundle, value, key)

    /**
     * Reads the raw value and casts it without checking. A wrong T fails only where the caller
     * uses the result, and clz is not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> get(bundle: Bundle, clz: Class<*>, key: String): T = bundle.get(key) as T
}
