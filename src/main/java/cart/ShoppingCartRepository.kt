/*
 * The cart calls of the add-to-cart button: adds one SKU of a sale page to the shop's cart.
 */
package cart

import api.SalePageApi
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption

class ShoppingCartRepository {
    suspend fun addToCart(salePageId: Int, skuId: Long, quantity: Int): ReturnCode? =
        SalePageApi.service.getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(AppConfig.getShopId(), salePageId, skuId, quantity, "", 0, false, InsertItemOption.Add)
        ).body()
}
