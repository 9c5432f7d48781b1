/*
 * Helpers that test a URL's path against a filter and read an optional date from a parcel.
 */
@file:JvmName("UrlParcelUtils")

package app.util

import android.os.Parcel
import kotlin.text.Regex
import java.net.URL
import java.util.Date

fun matchesPath(url: String, filter: Regex): Boolean {
    return try {
        val path = URL(url).path
        filter.matches(path)
    } catch (e: Exception) {
        false
    }
}

fun readDate(parcel: Parcel): Date? {
    val time = parcel.readLong()
    // A stored -1 means no date, and any other value is epoch milliseconds.
    return if (time != -1L) Date(time) else null
}
