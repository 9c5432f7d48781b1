/*
 * What an activity detail screen shows for its sale pages: messages, progress, the SKU picker, the bundle sale
 * page, and the tracking of what the user does there.
 */
package ep

import cart.ShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import productinfo.PromotionInfo

interface ActivityDetailView {
    fun showErrorMessage(code: Int)
    fun onEmptyAction()
    fun onPromotionInfoLoaded(promotionInfoList: List<PromotionInfo>)
    fun openSalePage(salePageId: String)
    fun showMessage(message: String)
    fun showProgress()
    fun showSkuDialog(
        order: SalePageRegularOrder?,
        salePage: SalePageWrapper,
        spec: SpecChartData?,
        shoppingCartMode: ShoppingCartMode,
        memberCollectionIds: List<Int>,
    )
    fun trackEvent(category: Int, action: Int, label: Int)
    fun trackShoppingCartAction(mode: ShoppingCartMode, salePageId: Int)
    fun trackSalePageView(salePage: SalePageWrapper, mode: ShoppingCartMode)
    fun onRequestFinished(result: ReturnCode)
    fun showRetryDialog()
    fun onQuit()
}
