/*
 * The preferences file of sale-page data kept on the device: browse history and the pages added
 * to the calendar.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

class SalePagePreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.torlanix.salepage", Context.MODE_PRIVATE)
}
