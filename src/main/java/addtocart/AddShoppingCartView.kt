/*
 * What the add-to-cart presenter asks of its button.
 */
package addtocart

import cart.ShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import productinfo.PromotionInfo

/**
 * Implemented by the button; AddShoppingCartPresenter.onClick calls notifyAddToCartClick first on
 * every click, then one of openSalePageDetail, openSalePageWeb, openLoginPage, showSkuDialog or
 * addToCart.
 */
interface AddShoppingCartView {
    fun notifyAddToCartClick()
    fun openLoginPage()
    /**
     * Called when no SKU matches skuId; the presenter passes null for data and the state's
     * memberCollectionIds.
     */
    fun showSkuDialog(
        order: SalePageRegularOrder?,
        salePage: SalePageWrapper,
        data: SpecChartData?,
        shoppingCartMode: ShoppingCartMode,
        memberCollectionIds: List<String>
    )
    fun openSalePageWeb(salePageId: String)
    fun openSalePageDetail()
    fun showPromotionInfo(promotionInfoList: List<PromotionInfo>)
    fun onAddToCartResult(result: ReturnCode)
    fun logTrackingEvent(action: Int, category: Int, label: Int)
    fun showMessageResource(messageResource: Int)
    /**
     * openCount is the presenter's running count of SKU dialogs it has opened, 1 on the first.
     */
    fun trackTagEvent(mode: ShoppingCartMode, openCount: Int)
    fun addToCart(salepage: SalePageWrapper, mode: ShoppingCartMode)
    fun showLoginDialog()
    fun showMessage(message: String)
}
