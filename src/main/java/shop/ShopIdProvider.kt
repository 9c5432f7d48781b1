/*
 * The shop id for a screen (AppConfig).
 */
package shop

import android.content.Context
import com.torlanix.base.config.AppConfig

class ShopIdProvider(private val context: Context) {
    fun getShopId(): Int = AppConfig.getShopId()
}
