/*
 * Reads one integer setting of the cart's promotion rows from the app's promotion settings, 0 when unset.
 */
package config

import android.content.Context

object PromotionConfigReader {
    fun read(context: Context, key: Int): Int =
        context.getSharedPreferences("com.torlanix.promotion.config", Context.MODE_PRIVATE).getInt(key.toString(), 0)
}
