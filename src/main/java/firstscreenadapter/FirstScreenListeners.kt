/*
 * What the product page first screen's rows do when tapped or scrolled, and the page's listeners as its adapter
 * holds them; each acts through the first screen it is made with.
 */
package firstscreenadapter

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity
import com.torlanix.product.FirstScreenListener
import com.torlanix.product.ProductBaseAdapter
import com.torlanix.product.ProductListener
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageListener
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import app.productcard2.ProductCardEntity
import navigation.PromotionNavigator
import option.SalePageOption
import productitem.PleasePullUp
import productitem.RecommendProduct
import productitem.StaffRecommendedOutfits
import display.DisplayUtils
import router.productPageRouteById
import theme.ElevationLevel
import java.util.function.Function

/** The SKU options bar opens the SKU picker through the adapter's options listener. */
class SkuOptionsListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.adapter?.optionsListener?.showSkuDialog()
    }
}

/** The spec chart row opens the spec chart's web page. */
class SpecChartListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.specChartViewData?.let { fragment.firstScreenListener?.openSpecChart(it) }
    }
}

/** The store stock query row opens the list of the shop's stores. */
class StaffOutfitListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.requireContext(), ShoppingCartStoreListActivity::class.java))
    }
}

/** The delivery row shows the page's payment and delivery ways in a dialog. */
class DeliveryListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val page = fragment.salePageWrapper ?: return
        val dialog = DeliveryPaymentDialogFragment.newInstance(page.payProfileTypeList, page.freeShippingTag)
        fragment.deliveryPaymentDialog = dialog
        dialog.show(fragment.childFragmentManager, "DeliveryPayment")
    }
}

/** A promotion activity row opens that promotion's page. */
class ApplicableActivityDetailListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = v.tag as? ProductApplicableActivityDetailModel ?: return
        PromotionNavigator.toPromotionV3(fragment.requireActivity(), model.activityId, fragment.isShoppingCart)
    }
}

/** The pull-up footer moves the page to its second screen. */
class PullUpListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as? ProductPageActivity)?.dragLayout?.setPageState(1)
    }
}

/** A staff outfit opens its product page. */
class StaffOutfitClickListener(private val fragment: ProductFirstScreenFragment) : (SalePageOption) -> Unit {
    override fun invoke(outfit: SalePageOption) = openSalePage(fragment, outfit.salePageId)
}

/** An additional (trend) outfit opens its product page. */
class AdditionalOutfitClickListener(private val fragment: ProductFirstScreenFragment) : (SalePageOption) -> Unit {
    override fun invoke(outfit: SalePageOption) = openSalePage(fragment, outfit.salePageId)
}

private fun openSalePage(fragment: ProductFirstScreenFragment, salePageId: Int) {
    productPageRouteById(salePageId).navigate(fragment.requireContext(), null)
}

/** An add-on as its product card. */
class SalePageAddOnsMapper : Function<AddOnsProduct, ProductCardEntity> {
    override fun apply(product: AddOnsProduct): ProductCardEntity = ProductCardEntity.Factory.fromAddOnsProduct(product)
}

/** The product rows act through the host's product listener. */
class ProductActionHandler(private val fragment: ProductFirstScreenFragment) : ProductListener

/** The page's own actions, passed to the page that hosts the first screen. */
class ProductPageActionHandler(private val fragment: ProductFirstScreenFragment) : ProductPageListener {
    override fun onSalePageIdReady(salePageId: Int) {
        fragment.productPageListener?.onSalePageIdReady(salePageId)
    }

    override fun onClose() {
        fragment.productPageListener?.onClose()
    }

    override fun getTransitionMode(): ElevationLevel =
        fragment.productPageListener?.getTransitionMode() ?: ElevationLevel.DontChange
}

/** The first screen's actions, passed to the page that hosts it. */
class FirstScreenActionHandler(private val fragment: ProductFirstScreenFragment) : FirstScreenListener {
    override fun slideToTop() {
        fragment.firstScreenListener?.slideToTop()
    }

    override fun updateToolbarState() {
        fragment.firstScreenListener?.updateToolbarState()
    }

    override fun openSpecChart(specChartViewData: com.torlanix.product.data.SpecChartViewData) {
        fragment.firstScreenListener?.openSpecChart(specChartViewData)
    }
}

/** The options bar asks the page that hosts the first screen for the SKU picker. */
class OptionsActionHandler(private val fragment: ProductFirstScreenFragment) : ShoppingCartAddShoppingCartBtn.ShoppingCartListener {
    override fun showSkuDialog() {
        (fragment.activity as? ShoppingCartAddShoppingCartBtn.ShoppingCartListener)?.showSkuDialog()
    }
}

/** Adds each scroll to the list's scroll offset. */
class ScrollPositionListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView as ProductRecyclerView).computedScrollY += dy
    }
}

/** A scroll may have moved the image pager in or out of sight: the page updates its toolbar. */
class ViewPagerScrollListener(private val fragment: ProductFirstScreenFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.firstScreenListener?.updateToolbarState()
    }
}

/** The sale page arrived: the first screen fills its list, once, when its view is there. */
class SalePageObserver(private val fragment: ProductFirstScreenFragment) : Observer<SalePageWrapper> {
    override fun onChanged(value: SalePageWrapper) {
        val adapter = fragment.adapter ?: return
        if (fragment.view != null && adapter.dataSource.getItemCount() == 0) {
            fragment.initProductContent()
        }
    }
}

/**
 * The recommendations came after the list was filled: their row goes in where the list puts it, before the
 * outfits and the footer.
 */
class RecommendObserver(private val fragment: ProductFirstScreenFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val adapter = fragment.adapter ?: return
        val items = adapter.dataSource.items
        if (!value || items.isEmpty() || adapter.findPosition(RecommendProduct::class.java) >= 0) return
        val position = items.indexOfFirst { it is StaffRecommendedOutfits || it is PleasePullUp }
        items.add(position, RecommendProduct(fragment.firstScreenViewModel!!.recommendModule.recommendData))
        adapter.margins.add(position, ProductBaseAdapter.Margin(0, DisplayUtils.dpToPx(32f, fragment.resources.displayMetrics), 0))
        adapter.notifyItemInserted(position)
    }
}
