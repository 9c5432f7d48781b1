/*
 * Writes a discount percentage as text, e.g. 15.0 as "15%" and 12.5 as "12.5%".
 */
package formatter

import android.content.Context
import java.text.DecimalFormat

object PercentFormatter {
    fun format(percent: Double, context: Context): String = DecimalFormat("0.##").format(percent) + "%"
}
