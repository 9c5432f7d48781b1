/*
 * A date as text: "MM/dd", or "yyyy/MM/dd" with formatWithYear. A missing date gives "".
 */
package dateformat

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter(private val timeMillis: Long?) {
    constructor(date: TorlanixDate?) : this(date?.timeLong)

    var formatWithYear = false

    override fun toString(): String =
        timeMillis?.let { SimpleDateFormat(if (formatWithYear) "yyyy/MM/dd" else "MM/dd", Locale.getDefault()).format(Date(it)) }.orEmpty()
}
