/*
 * A promotion's period as text: "start ~ end" in the device's date format, then the extra text.
 */
package datetime

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

object DateRangeFormatter {
    @JvmStatic
    fun format(context: Context, start: Long, end: Long, extraText: String, withTime: Boolean): String {
        val format = if (withTime) {
            { time: Long -> DateFormat.getDateFormat(context).format(Date(time)) + " " + DateFormat.getTimeFormat(context).format(Date(time)) }
        } else {
            { time: Long -> DateFormat.getDateFormat(context).format(Date(time)) }
        }
        return (format(start) + " ~ " + format(end) + " " + extraText).trim()
    }
}
