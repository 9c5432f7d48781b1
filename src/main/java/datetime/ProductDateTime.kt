/*
 * A product's date and time as epoch milliseconds, built from a server date or from milliseconds.
 */
package datetime

import com.torlanix.data.model.gson.TorlanixDate

data class ProductDateTime(val timeMillis: Long) {
    constructor(date: TorlanixDate) : this(date.timeLong)
}
