/*
 * The add-to-cart button's flow on a click: a page that it holds no data of, or that is not on sale, opens its
 * product page; a bundle opens its bundle web page; buying now needs a logged-in member; a page whose SKU is not
 * chosen opens the SKU picker; else the SKU is added to the cart and the result goes back to the button.
 */
package addtocart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cart.ShoppingCartMode
import cart.ShoppingCartRepository
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.ProductBottomButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import membership.MemberState
import resources.R
import sku.SkuPageMode

class AddShoppingCartPresenter(
    private val repository: ShoppingCartRepository,
    private val view: AddShoppingCartView,
    private val state: AddShoppingCartState,
) {
    var addShoppingCartListener: ProductBottomButton.OnAddShoppingCartListener? = null
    var salePageId = 0
    /** The chosen SKU; 0 when none is chosen. */
    var skuId = 0
    var mode = ShoppingCartMode.SalePage
    var lifecycleOwner: LifecycleOwner? = null
    val productData = ProductData()
    private var skuDialogOpenCount = 0

    class ProductData {
        var salePageWrapper: SalePageWrapper? = null
        var salePageRegularOrder: SalePageRegularOrder? = null
        /** The add-to-cart calls still running. */
        val disposables = CompositeDisposable()
    }

    fun onClick() {
        view.notifyAddToCartClick()
        val salePage = productData.salePageWrapper
        state.salePage.salePageId = salePage?.getSalePageId() ?: salePageId
        if (salePage == null || salePage.getStatusDef() != "Normal") {
            view.openSalePageDetail()
            return
        }
        if (salePage.isSalePageBundle()) {
            view.openSalePageWeb(salePage.getSalePageId().toString())
            return
        }
        if (mode.skuPageMode() == SkuPageMode.BuyNow && !MemberState.isLoggedIn()) {
            view.openLoginPage()
            return
        }
        val skus = salePage.getSKUPropertySetList()
        val sku = skus.firstOrNull { it.SaleProductSKUId == skuId.toLong() } ?: skus.singleOrNull()?.takeUnless { salePage.hasSKU() }
        if (sku == null) {
            skuDialogOpenCount++
            view.trackTagEvent(mode, skuDialogOpenCount)
            view.showSkuDialog(productData.salePageRegularOrder, salePage, null, mode, state.memberCollectionIds)
            return
        }
        view.addToCart(salePage, mode)
        val scope = lifecycleOwner?.lifecycleScope ?: MainScope()
        val job = scope.launch {
            val result = runCatching { repository.addToCart(salePage.getSalePageId(), sku.SaleProductSKUId, 1) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            if (result == null) {
                view.showMessageResource(R.string.alert_system_busy)
                return@launch
            }
            view.onAddToCartResult(result)
            if (result.ReturnCode == "API0001") {
                view.showMessageResource(R.string.add_shopping_cart_success)
                addShoppingCartListener?.onAddShoppingCart()
            } else {
                view.showMessage(result.Message.orEmpty())
            }
        }
        productData.disposables.add(Disposables.fromAction { job.cancel() })
    }
}
