/*
 * A button that runs the add-to-cart flow by forwarding clicks to an AddShoppingCartPresenter and
 * serving as that presenter's view. Callers configure it through setters that write either into
 * the AddShoppingCartState shared with the presenter or directly into presenter fields, so a click
 * acts on whatever was set before it. The presenter calls back here to show the SKU dialog, login,
 * messages or other pages, and to send analytics events. AddToCartListener receives onStart when
 * the click is reported and onResult with the returned code. Pending subscriptions are cleared on
 * detach unless the lifecycle owner is resumed.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.ProductLoginHelper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import addtocart.AddShoppingCartPresenter
import addtocart.AddShoppingCartState
import addtocart.AddShoppingCartView
import addtocart.SalePageNavigator
import analytics.FacebookAppEvents
import cart.ShoppingCartMode
import cart.ShoppingCartRepository
import dialog.MessageDialog
import login.LoginDialogHelper
import productinfo.AdditionalInfo
import productinfo.PromotionInfo
import resources.StringRes
import app.router.routes.RouterFactory
import sku.SkuPageMode
import unnamed.TrackingSource
import ui.ToastUtils
import utils.ViewClickListener
import kotlin.jvm.JvmOverloads

open class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs), AddShoppingCartView {

    /**
     * The same instance is passed to the presenter in init, so changes made by the setters are
     * visible to it.
     */
    private val state = AddShoppingCartState()
    private val presenter: AddShoppingCartPresenter

    private var addToCartListener: AddToCartListener? = null

    /**
     * Subclasses must handle the result; the start and end hooks are optional no-ops.
     */
    abstract class AddToCartListener {
        open fun onStart() {}
        open fun onEnd() {}

        abstract fun onResult(result: ReturnCode)
    }

    fun setonAddShoppingCartListener(c: AddToCartListener?) {
        addToCartListener = c
    }

    /**
     * Unlike the listener above, this one is stored on the presenter rather than on the button.
     */
    fun setAddShoppingCartListener(c: ProductBottomButton.OnAddShoppingCartListener?) {
        presenter.addShoppingCartListener = c
    }

    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun setSkuId(skuId: Int) {
        presenter.skuId = skuId
    }

    fun setEnablePromotionPrice(enablePromotionPrice: Boolean) {
        state.enablePromotionPrice = enablePromotionPrice
    }

    /**
     * A null mode is ignored and keeps the previous value; the setters for lifecycle owner and
     * sale page wrapper below behave the same way.
     */
    fun setMode(mode: ShoppingCartMode?) {
        mode?.let { presenter.mode = it }
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.let { presenter.lifecycleOwner = it }
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper?) {
        salePageWrapper?.let { presenter.productData.salePageWrapper = it }
    }

    /**
     * Unlike the setters around it, null is stored here and clears any earlier order.
     */
    fun setSalePageRegularOrder(salePageRegularOrder: SalePageRegularOrder?) {
        presenter.productData.salePageRegularOrder = salePageRegularOrder
    }

    fun setAdditionalInfo(additionalInfo: AdditionalInfo) {
        state.additionalInfo = additionalInfo
    }

    fun setMemberCollectionIds(memberCollectionIds: List<String>) {
        // Replaces the contents in place, so the state keeps the same list instance; duplicates
        // are kept as given.
        state.memberCollectionIds.apply {
            clear()
            addAll(memberCollectionIds)
        }
    }

    init {
        // Each button creates its own repository for its presenter.
        val repository = ShoppingCartRepository()
        isAllCaps = false
        presenter = AddShoppingCartPresenter(repository, this, state)
        // Every click goes to presenter.onClick, which is the single entry point of the flow.
        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                presenter.onClick()
            }
        })
    }

    override fun notifyAddToCartClick() {
        addToCartListener?.onStart()
    }

    override fun openLoginPage() {
        // When the callback runs, the flow restarts from presenter.onClick.
        ProductLoginHelper.checkLogin(context) {
            presenter.onClick()
        }
    }

    override fun showSkuDialog(
        order: SalePageRegularOrder?,
        salePage: SalePageWrapper,
        data: SpecChartData?,
        shoppingCartMode: ShoppingCartMode,
        memberCollectionIds: List<String>
    ) {
        ProductSKUDialogFragment.newInstance(salePage, order, shoppingCartMode, null, data, memberCollectionIds).apply {
            // Results chosen in the SKU dialog are routed back through this button.
            listener = ProductSkuDialogListener(this@AddShoppingCartButton)
            // The fragment manager comes from the button's context; if that is not an
            // AppCompatActivity, the cast throws, the exception is caught and no dialog appears.
            try {
                show((this@AddShoppingCartButton.context as AppCompatActivity).supportFragmentManager, "TagSKU")
            } catch (e: ClassCastException) {
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val presenter = presenter
        // If the owner is missing or in any state other than RESUMED, pending work is disposed; a
        // resumed owner keeps it running.
        if (presenter.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED) {
            presenter.productData.disposables.clear()
        }
    }

    override fun openSalePageWeb(salePageId: String) {
        // Only the sale page id is supplied; the other two arguments are empty strings.
        val meta = RouterFactory.salePageBundleWebRoute(SalePageBundleWebArgs(salePageId, "", ""))
        meta.withInfo {
            addActivityAction(RouteResourceIds)
        }
        meta.navigate(context, null)
    }

    override fun openSalePageDetail() {
        // Opens the sale page whose id is held in the shared state, with source "Normal".
        SalePageNavigator.openSalePage(context, state.salePage.salePageId, null, "Normal")
    }

    override fun showPromotionInfo(promotionInfoList: List<PromotionInfo>) {
        SalePageNavigator.openPromotionInfo(
            context,
            promotionInfoList
        )
    }

    override fun onAddToCartResult(result: ReturnCode) {
        addToCartListener?.onResult(result)
    }

    override fun logTrackingEvent(action: Int, category: Int, label: Int) {
        // The three arguments are string resource ids, resolved through the context before
        // sending.
        FacebookAppEvents.getInstance().sendEvent(context.getString(action), context.getString(category), context.getString(label))
    }

    override fun showMessageResource(messageResource: Int) {
        ToastUtils.show(context, context.getString(messageResource))
    }

    override fun trackTagEvent(mode: ShoppingCartMode, openCount: Int) {
        // The mode's label and description form the event, and the open count is sent as text.
        FacebookAppEvents.getInstance().sendEvent(
            mode.getLabel(context),
            mode.getDescription(context),
            openCount.toString()
        )
    }

    override fun addToCart(salepage: SalePageWrapper, mode: ShoppingCartMode) {
        // The click event is always sent first, whatever the mode.
        FacebookAppEvents.getInstance()
            .sendAddToCartClick(
                salepage.salePageId,
                salepage.title
            )

        // Tracking uses the first SKU, so the list needs at least one entry.
        val sku = salepage.skuPropertySetList[0]
        // BuyNow sends no detailed event; every other mode does, labelled by getModeLabel.
        when (mode.skuPageMode()) {
            SkuPageMode.BuyNow -> { }
            SkuPageMode.WishListAddToCart,
            SkuPageMode.PromotionDetail -> trackAddToCartEvent(
                salepage,
                sku!!,
                mode.getModeLabel()
            )
            else -> trackAddToCartEvent(
                salepage,
                sku!!,
                mode.getModeLabel()
            )
        }
    }

    /**
     * Sends two add-to-cart events with a fixed quantity of 1 and the tracking source from
     * TrackingSource. The image field is the first main image URL, or an empty string if there is
     * none.
     */
    fun trackAddToCartEvent(
        salePage: SalePageWrapper,
        sku: SKUPropertySet,
        from: String?
    ) {
        val source = TrackingSource.get()
        FacebookAppEvents.getInstance()
            .sendAddToCart(
                context,
                salePage.price.toDouble(),
                salePage.salePageId,
                salePage.title,
                1,
                source
            )
        FacebookAppEvents.getInstance()
            .sendAddToCartDetail(
                1L,
                salePage.salePageId.toString(),
                salePage.title,
                salePage.price.toDouble(),
                sku.SaleProductSKUId.toString(),
                "",
                from,
                salePage.shopCategoryText,
                if (salePage.mainImageList.isEmpty()) "" else salePage.mainImageList[0].PicUrl,
                salePage.shopCategoryId.toString(),
                source,
                null,
                null,
                null
            )
    }

    /**
     * Gives the analytics label for the source page: null for BuyNow, wish list, promotion detail,
     * and the sale page label for any other mode.
     */
    fun ShoppingCartMode.getModeLabel(): String? = when (this.skuPageMode()) {
        SkuPageMode.BuyNow -> null
        SkuPageMode.WishListAddToCart -> context.getString(StringRes.fa_wish_list)
        SkuPageMode.PromotionDetail -> context.getString(StringRes.fa_promotion_detail)
        else -> context.getString(StringRes.fa_sale_page)
    }

    override fun showLoginDialog() {
        LoginDialogHelper(context).show()
    }

    override fun showMessage(message: String) {
        MessageDialog.show(this.context, message, null)
    }
}
