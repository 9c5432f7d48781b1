/*
 * The SKUs of a sale page that the member asked to be told about when back in stock.
 */
package backinstock

import api.BackInStockSku
import api.SalePageApi
import com.torlanix.base.config.AppConfig

class BackInStockRepo {
    suspend fun getSkuList(salePageId: String): List<BackInStockSku?> =
        SalePageApi.service.getBackInStockSkuList(AppConfig.getShopId(), salePageId)
}
