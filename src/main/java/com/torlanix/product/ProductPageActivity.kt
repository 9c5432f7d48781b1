/*
 * Runs a product (sale page) screen: it reads the sale page id, code and kind from the intent
 * extras, asks ProductPageViewModel to fetch the page, and reacts to the view model's LiveData by
 * keeping the SalePageWrapper, hiding the loading mask, refreshing the bottom button and sending
 * product-view analytics. The bottom button, the toolbar share view and the SKU dialog all read
 * the shared salePage field, so they have no product to act on until salePageData has delivered
 * once. The first and second screen fragments, the shopping cart button and the analytics
 * callbacks call back into this activity through the listener interfaces it implements. onResume
 * reloads when no page or first screen fragment is held, onStart records browsing history, and the
 * save and restore pair keep ids and flags across recreation.
 */
package com.torlanix.product

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialog
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.nineyirouter.RouterManager
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton
import com.torlanix.utils.UrlNavigator
import com.useinsider.insider.Insider

import kotlinx.coroutines.launch

import analytics.AdobeTracker
import analytics.AnalyticsManager
import analytics.EventTracker
import analytics.FacebookContent
import analytics.FirebaseTracker
import analytics.RecommendTracker
import app.ActivityTracker
import app.MemberInfo
import app.R
import appevents.FbEventLogger
import common.R as CommonR
import error.ErrorCodeParser
import event.EventIdGenerator
import insider.InsiderSettings
import livedata.DefaultValueLiveData
import member.MemberStatus
import member.ShareToBuyRecorder
import navargs.ActivityArgsLazy
import navigation.ActivityNavigator
import navigator.AppResources
import navigator.SchemeNavigator
import option.SalePageOption
import l4.AppPreferences
import preference.SalePagePreferences
import app.router.routes.RouterFactory
import salepage.SalePageSoldOutDef
import com.torlanix.product.ShareListener
import share.ShareMenu
import shared.SharedViewModel
import shared.SharedViewModelFactory
import sharing.ShareContent
import shop.ShopIdProvider
import skumode.NormalSkuMode
import skumode.NotStartSkuMode
import skumode.ShoppingCartSkuMode
import skumode.SkuMode
import state.SalePageState
import tag.ProductStatus
import tag.ProductTag
import theme.Dimens
import theme.ElevationLevel
import theme.IconDrawables
import theme.ThemeColors
import theme.Themes
import util.SessionParams
import util.ShareSettings
import util.bindView

import java.util.Collections

class ProductPageActivity : NyBaseDrawerActivity(), com.torlanix.product.ProductPageListener,
    FirstScreenListener,
    SecondScreenListener,
    ShoppingCartAddShoppingCartBtn.ShoppingCartListener, ProductPageAnalyticsListener {
    /**
     * Shown while the calendar intent is prepared in onAddCalendarClick and dismissed from the
     * coroutine that call starts.
     */
    val loadingDialog = LoadingDialogFragment()
    /**
     * ViewBinder.bind looks views up by id on first read, so these view properties may only be
     * read after setContentView in onCreate.
     */
    @get:JvmName("progressBarView")
    private val progressBar: ProgressBar by bindView(this, R.id.product_progressbar)
    val maskView: View by bindView(this, R.id.product_maskview)
    val disableView: View by bindView(this, R.id.product_disableview)
    private val toolbarView: Toolbar by bindView(this, R.id.product_toolbar)
    /**
     * Holds the first and second screen views; slideToTop animates it and onCreateOptionsMenu
     * reads its current page index.
     */
    val dragLayout: ProducPageViewDragLayout by bindView(this, R.id.product_view_drag_layout)
    /**
     * Ends up holding either bottomButton or addShoppingCartButton, depending on isPlusPlus when
     * onCreate inflates the stubs; the other stays null, which is why callers reach both through
     * safe calls.
     */
    val bottomButtonView: ProductPageBottomButton by bindView(this, R.id.product_product_page_bottom_button)
    private val analytics by lazy { AnalyticsManager.getInstance() }
    /**
     * Shop id passed to every fetchSalePage call in loadSalePage.
     */
    private val appShopId by lazy { ConfigManager.getInstance().getShopId() }
    /**
     * These fields feed the bottom button bind in onResume and the SKU dialog; a null value is
     * replaced there by an empty list or a default ProductStatus(false, emptyList(), null).
     */
    private var regularOrder: SalePageRegularOrder? = null
    var salePageOptions: List<SalePageOption>? = null
    var salePageAddOns: List<SalePageOption> = emptyList()
    private var bundleInfoList: List<BundleInfoData>? = null
    private var skuIds: List<String>? = null
    private var productStatus: ProductStatus? = null
    var smartTagData: SalePageSmartTagData? = null
    private var tagList: List<ProductTag> = emptyList()
    private var searchString: String? = null
    private var htmlContent: String? = null
    /**
     * Kept across recreation through saved state; in onResume it marks the first screen's share
     * item as shared and is passed to the bottom button.
     */
    private var shareToFacebook: Boolean = false
    /**
     * Set from the activity args in onCreate before setupToolbar runs; it selects the shopping
     * cart bottom button, the toolbar back action, the web view route, the SKU mode and the GA
     * share category.
     */
    var isPlusPlus: Boolean = false
    /**
     * Created in setupToolbar during onCreate; updateToolbarState, onCreateOptionsMenu and
     * onResume all dereference it and so depend on onCreate having run first.
     */
    private lateinit var toolbarHelper: ProductToolbarHelper
    /**
     * Restored from saved state; onResume only refreshes the share menu when it is not empty.
     */
    private var url: String = ""
    var applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()

    /** What the first screen shows with the page besides the sale page: brand tags, pager extras, texts. */
    val brandTags: List<String> = emptyList()
    val pagerExtraInfo: PagerExtraInfo? = null
    val firstScreenTexts: List<String> = emptyList()

    /**
     * Built once on first use and shared by the ProductPageViewModel factory and the
     * SharedViewModelFactory at the end of onCreate, so both get the same shopId from
     * ShopIdProvider.
     */
    private val factoryLazy = lazy {
        ProductPageViewModelFactory(this).apply {
            shopId = ShopIdProvider(this@ProductPageActivity).getShopId()
        }
    }
    /**
     * Passed into the view model factory, so the view model created from it works on this holder.
     */
    private val stateHolder = ProductPageStateHolder()
    /**
     * Scoped to this activity's viewModelStore, so the same ProductPageViewModel survives
     * configuration changes; the factory lambda only runs when the store holds no instance yet.
     */
    private val productViewModel: ViewModelLazy<ProductPageViewModel> = ViewModelLazy(
        ProductPageViewModel::class,
        { this.viewModelStore },
        {
            ProductPageViewModelFactoryImpl(
                factoryLazy.value,
                ProductPageActivityStateProvider(this),
                ProductPageActivityViewModelProvider(this),
                stateHolder
            )
        },
        { this.defaultViewModelCreationExtras }
    )

    private var salePageState: SalePageState? = null
    /**
     * Set by loadSalePage; trackProductView picks the analytics view type from it and
     * onCreateOptionsMenu leaves the menu empty for Hidden pages.
     */
    private var salePageKind: SalePageKindDef? = null

    @JvmField
    val loadingState = DefaultValueLiveData(false)

    /**
     * Read from the args in onCreate and overwritten by onRestoreInstanceState, which runs after
     * onCreate; it stays 0 until one of them sets it.
     */
    private var salePageId: Int = 0
    private var salePageCode: String? = null
    private var salePageKindCode: String? = null

    /**
     * Registered only on the regular bottom button, which exists only when isPlusPlus is false.
     */
    private val bottomButtonListener = object : ProductBottomButton.OnButtonClickListener {
        override fun onShareToBuyClick() {
            // Asks before sharing; the positive button runs the same shareListener flow as the
            // toolbar share view, and the negative button is given no listener.
            val builder = QuestionDialogFragment.Builder(this@ProductPageActivity)
            builder.title = getString(R.string.share_to_buy_dialog_title)
            builder.message = builder.context.getString(R.string.share_to_buy_dialog_message)
            val shareClickListener = DialogInterface.OnClickListener { _, _ -> shareListener.onShare() }
            builder.positiveText = builder.context.getString(R.string.share_to_buy_dialog_share)
            builder.positiveListener = shareClickListener
            builder.negativeText = builder.context.getString(R.string.cancel)
            builder.negativeListener = null
            builder.show()
        }

        // Chooses one of three paths: the bundle web page when bundles are enabled in config and
        // this page is a bundle, the SKU dialog when the page has SKUs, and otherwise a
        // back-in-stock subscription for the page's first SKU, whose completion reruns
        // refreshStatus so the button can switch mode.
        override fun onBuyClick() {
            progressBar.visibility = View.VISIBLE
            salePage?.let {
                val isBundleEnable: Boolean = ConfigManager.getInstance().isSalePageBundleEnable()
                // Stays an empty string when the page has no SKU entries, and is passed to
                // subscribe as it is.
                var saleProductSKUId = ""
                if (isBundleEnable && it.isSalePageBundle()) {
                    val meta = RouterFactory.salePageBundleWebRoute(
                        SalePageBundleWebArgs(it.getSalePageId().toString(), "", "")
                    )
                    meta.withBundle { }
                    meta.navigate(this@ProductPageActivity, null)
                } else if (it.hasSKU()) {
                    showSkuDialog()
                } else {
                    val fragment = BackInStockAlertDialog(this@ProductPageActivity)
                    // Shadows the field with its string form, e.g. id 123 becomes "123".
                    val salePageId = salePageId.toString()
                    val firstSku = it.getSKUPropertySetList()?.firstOrNull()
                    if (firstSku != null) {
                        saleProductSKUId = firstSku.SaleProductSKUId.toString()
                    }
                    fragment.subscribe(salePageId, saleProductSKUId) { refreshStatus() }
                }
            }
            progressBar.visibility = View.GONE
        }

        // Cancels the back-in-stock alert for the first SKU id, or for an empty id when there is
        // none; title and message are cleared first, and refreshStatus reruns when the cancel
        // completes.
        override fun onCancelBackInStockAlertClick() {
            val fragment = BackInStockAlertDialog(this@ProductPageActivity)
            fragment.title = null
            fragment.message = null
            val salePageId = salePageId.toString()
            val saleProductSKUId =
                salePage?.getSKUPropertySetList()?.firstOrNull()?.SaleProductSKUId?.toString()
            fragment.cancel(salePageId, saleProductSKUId ?: "") { refreshStatus() }
        }

        // Records the page id in the "calendaredSalePageIds" string set of SalePagePreferences,
        // then opens a calendar entry whose start is the selling start time in milliseconds,
        // passed as a string.
        override fun onAddCalendarClick() {
            salePage?.let {
                val sharedPreferences = SalePagePreferences(this@ProductPageActivity).sharedPreferences
                val savedIds = sharedPreferences.getStringSet("calendaredSalePageIds", HashSet())
                // A copy is edited, the set returned by SharedPreferences must not be changed
                val stringSet: MutableSet<String> = if (savedIds == null) HashSet() else HashSet(savedIds)
                // The write happens only for an id not yet in the set, so repeated taps do not
                // rewrite preferences.
                if (!stringSet.contains(it.getSalePageId().toString())) {
                    stringSet.add(it.getSalePageId().toString())
                    sharedPreferences.edit().putStringSet("calendaredSalePageIds", stringSet).apply()
                }
                // Without a selling start time only the id is recorded and no calendar screen
                // opens.
                if (it.getSellingStartDateTime() != null) {
                    val begin = it.getSellingStartDateTime().timeLong.toString()
                    val fragmentManager = supportFragmentManager
                    loadingDialog.show(fragmentManager, "")
                    lifecycleScope.launch {
                        loadingDialog.dismiss()
                        // EDIT is tried first; startActivitySafely falls back to INSERT when EDIT
                        // throws.
                        startActivitySafely("android.intent.action.EDIT", it, begin, null)
                    }
                }
            }
        }
    }

    /**
     * Registered on the shopping cart button in plus-plus mode; its body is empty, so adding to
     * the cart triggers nothing here.
     */
    private val shoppingCartListener = ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener { }

    /**
     * Shared by the toolbar share view, the ShareMenu built in onCreateOptionsMenu and the
     * share-to-buy dialog.
     */
    private val shareListener = object : ShareListener {
        override fun onShare() {
            progressBar.visibility = View.VISIBLE
            // The GA category depends on isPlusPlus; the action and the label (the sale page id)
            // are the same on both branches.
            if (isPlusPlus) {
                analytics.sendGaEvent(
                    resources.getString(CommonR.string.ga_category_share_shopppingcart_product_page),
                    resources.getString(CommonR.string.ga_action_share),
                    salePageId.toString()
                )
            } else {
                analytics.sendGaEvent(
                    resources.getString(CommonR.string.ga_category_share_product_page),
                    resources.getString(CommonR.string.ga_action_share),
                    salePageId.toString()
                )
            }

            // Firebase-style share event tagged with the sale page category and the sale page id
            // as its item.
            analytics.sendFaEvent(
                resources.getString(CommonR.string.fa_share_button),
                null,
                null,
                resources.getString(CommonR.string.fa_sale_page),
                salePageId.toString(), null
            )

            val salePage = salePage
            val productName = salePage?.getTitle()
            val productId = salePageId
            // The share content carries only the title and the id; the title is null when no page
            // has been loaded yet.
            val meta = ShareContent.SalePage()
            meta.title = productName
            meta.salePageId = productId

            // The progress bar is hidden only after ShareContent.share returns inside the
            // coroutine.
            lifecycleScope.launch {
                ShareContent.share(this@ProductPageActivity, meta)
                progressBar.visibility = View.GONE
            }
        }
    }

    private var specChartViewData: SpecChartViewData? = null

    private var skuDialog: ProductSKUDialogFragment? = null

    private var firstScreenFragment: ProductFirstScreenFragment? = null
    private var secondScreenFragment: ProductSecondScreenFragment? = null
    private var isFirstScreenTop: Boolean = false

    var salePage: SalePageWrapper? = null
    private var sentGa = true

    /**
     * Animates the first screen view back to offset (0, 0) with the layout's drag helper,
     * schedules a redraw on the next animation frame so the slide is drawn, and records page state
     * 1 on the layout.
     */
    override fun slideToTop() {
        val layout = dragLayout
        layout.dragHelper.smoothSlideViewTo(layout.firstScreenView, 0, 0)
        ViewCompat.postInvalidateOnAnimation(layout)
        layout.setPageState(1)
    }

    /**
     * Plus-plus pages open the content through the shopping cart web view scheme; other pages
     * start ProductPlusWebActivity directly. The bundle keys on each branch must match what the
     * receiving screen reads.
     */
    override fun openWebView(content: String) {
        if (isPlusPlus) {
            val bundle = bundleOf(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content" to
                    content
            )
            val builder = SchemeNavigator.Builder(
                AppResources.resources.getString(CommonR.string.scheme_shoppingcart_product_webview)
            )
            builder.bundle = bundle
            builder.build().navigate(this)
        } else {
            val bundle = bundleOf("com.torlanix.product.productplus.webviewContent" to content)
            val navigator = ActivityNavigator()
            navigator.bundle = bundle
            navigator.activityClass = ProductPlusWebActivity::class.java
            navigator.navigate(this)
        }
    }

    /**
     * The toolbar elevation is left as it is when this activity is shown.
     */
    override fun getTransitionMode(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    /**
     * loadSalePage: loads the sale page data of the given sale page
     *
     * @param salePageId sale page id
     */
    fun loadSalePage(salePageId: Int) {
        // The kind comes from the kind code passed in the args; Hidden pages are fetched by code
        // and Normal pages by the numeric id as a string, while Unknown and any other kind go
        // straight to the error dialog with a null code.
        val kind = SalePageKindDef.from(salePageKindCode)
        salePageKind = kind
        when (kind) {
            SalePageKindDef.Hidden -> {
                val salePageCode = salePageCode
                // A Hidden page without a code starts no fetch and shows no error.
                if (salePageCode != null) {
                    getViewModel().fetchSalePage(appShopId, salePageCode)
                }
            }
            SalePageKindDef.Normal -> {
                getViewModel().fetchSalePage(appShopId, salePageId.toString())
            }
            SalePageKindDef.Unknown -> {
                handleErrorCode(null)
            }
            else -> {
                handleErrorCode(null)
            }
        }
    }

    /**
     * For a logged-in member on a page without SKU choice that is sold out, the back-in-stock SKU
     * ids are fetched again; the backInStockSkuIds observer then calls updateBottomButton with the
     * new ids.
     */
    fun refreshStatus() {
        salePage?.let {
            if (MemberStatus.isLoggedIn() && !it.hasSKU()) {
                if (SalePageSoldOutDef.valueOf(it.getStatusDef()) == SalePageSoldOutDef.SoldOut) {
                    getViewModel().fetchBackInStockSkuIds(MemberInfo().getMemberCode(), salePageId.toString())
                }
            }
            // Runs on every call with whatever back-in-stock ids the view model currently holds.
            updateBottomButton(SalePageSoldOutDef.valueOf(it.getStatusDef()))
        }
    }

    /**
     * Called by the first screen once it knows the id; the progress bar stays visible until the
     * salePageData or loadingEvent observers hide it.
     */
    override fun onSalePageIdReady(salePageId: Int) {
        progressBar.visibility = View.VISIBLE
        loadSalePage(salePageId)
    }

    fun getBottomButton(): ProductPageBottomButton {
        return bottomButtonView
    }

    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    /**
     * Acts only when the first screen's top visibility changes from the last recorded value;
     * isFirstScreenTop starts false, so the first call that sees true swaps the share menu item
     * with the logo view, and a later false swaps them back.
     */
    override fun updateToolbarState() {
        var isTop = firstScreenFragment?.isScrolledPastViewPager()?.not() ?: false
        if (isFirstScreenTop != isTop) {
            isFirstScreenTop = isTop
            if (isTop) {
                val logoView = toolbarHelper.logoView
                logoView.imageAlpha = 225
                val menuView = toolbarHelper.menuView
                if (menuView != null) {
                    // The share item sits at shareMenuIndex in the helper's menu view; when there
                    // is no menu view nothing is swapped.
                    val childAt = menuView.getChildAt(toolbarHelper.shareMenuIndex)
                    ProductToolbarHelper.swap(childAt, logoView)
                }
            } else {
                val logoView = toolbarHelper.logoView
                logoView.imageAlpha = 225
                val menuView = toolbarHelper.menuView
                if (menuView != null) {
                    val childAt = menuView.getChildAt(toolbarHelper.shareMenuIndex)
                    ProductToolbarHelper.swap(logoView, childAt)
                }
            }
        }
    }

    fun getToolbar(): Toolbar {
        return toolbarView
    }

    fun getViewModel() = productViewModel.value

    /**
     * Matches the code against ErrorCodeParser.pattern and reads group 3: "01" and "02" mean not
     * existing or closed, "05" means not started, and any other group or no match leaves the
     * message null, which showErrorDialog replaces with the generic text. A null code is matched
     * as an empty string.
     */
    fun handleErrorCode(error_code: String?) {
        val pattern = ErrorCodeParser.pattern
        val matcher = pattern.matcher(error_code.orEmpty())
        val matched = matcher.matches()
        // group() may only be read after a successful matches(), since Matcher throws otherwise.
        val extractedCode = if (matched) matcher.group(3) else null
        var errorMessage: String? = null
        when (extractedCode.orEmpty()) {
            "01" -> errorMessage = getString(R.string.salepage_not_exist_or_closed)
            "02" -> errorMessage = getString(R.string.salepage_not_exist_or_closed)
            "05" -> errorMessage = getString(R.string.salepage_not_start)
        }
        showErrorDialog(error_code, errorMessage)
    }

    /**
     * Returns early without a page. One event id is generated and passed to both the Facebook
     * logger and the event tracker. The view type is the hidden or normal sale page string, or
     * blank for other kinds.
     */
    fun trackProductView() {
        val salePage = salePage ?: return
        val prodType = when (salePageKind) {
            SalePageKindDef.Hidden -> {
                this@ProductPageActivity.getString(CommonR.string.fa_hidden_sale_page)
            }
            SalePageKindDef.Normal -> {
                getString(CommonR.string.fa_sale_page)
            }
            else -> ""
        }
        val eventId = EventIdGenerator.generate()

        // Facebook content view
        val price = salePage.getPrice().toDouble()
        val pageId = salePage.getSalePageId()
        val title = salePage.getTitle()
        val searchString = searchString
        val fbCurrency = AnalyticsManager.getCurrency()
        val contentBundle = Bundle()
        contentBundle.putString("fb_content_type", FacebookContent.contentType)
        contentBundle.putInt("fb_content_id", pageId)
        contentBundle.putString("fb_description", title)
        contentBundle.putString("fb_currency", fbCurrency)
        // The search string is only added when the page was opened with one in its args.
        if (searchString != null) {
            contentBundle.putString("fb_search_string", searchString)
        }
        // Content built from the page id, a quantity of 1 and the price.
        contentBundle.putString("fb_content", FacebookContent.buildContent(pageId, 1, price))
        FbEventLogger.getInstance().logEvent(this, "fb_mobile_content_view", price, contentBundle, eventId)

        // Stored as id and title joined by an underscore, e.g. 123 and "Tea" give "123_Tea".
        SessionParams.getInstance().put("salepage_id", "${pageId}_$title")

        // Product view of the other trackers
        val productTitle = salePage.getTitle()
        val salePageIdText = salePage.getSalePageId().toString()
        val productPrice = salePage.getPrice().toDouble()
        val shopCategoryText = salePage.getShopCategoryText()
        val shopCategoryId = salePage.getShopCategoryId()
        val imageUrl = salePage.getMainImageList().firstOrNull()?.PicUrl ?: ""
        // inStock is 1 unless the status is SoldOut, IsClosed or UnListing, so NoStart and
        // UnableToBuy count as in stock; e.g. SoldOut gives 0.
        val soldOutDef = SalePageSoldOutDef.valueOf(salePage.getStatusDef())
        val inStock = if (soldOutDef != SalePageSoldOutDef.SoldOut &&
            soldOutDef != SalePageSoldOutDef.IsClosed &&
            soldOutDef != SalePageSoldOutDef.UnListing
        ) 1 else 0

        // Every tracker is optional; a null tracker is skipped and the others still run.
        val firebaseTracker = analytics.firebaseTracker
        if (firebaseTracker != null) {
            val currency = AnalyticsManager.getCurrency()
            val viewFrom = analytics.viewFrom
            val firebaseAnalytics = firebaseTracker.getFirebaseAnalytics()
            // The screen name reported is the view type, so hidden and normal pages are told
            // apart.
            firebaseAnalytics.setCurrentScreen(ActivityTracker.currentActivity, prodType, null)
            val itemBundle = FirebaseTracker.createItemBundle(productTitle, salePageIdText, price = productPrice)
            val eventBundle = bundleOf("currency" to currency)
            eventBundle.putDouble("value", productPrice)
            eventBundle.putString("view_from", viewFrom)
            eventBundle.putString("view_type", prodType)
            // The view_item event carries a single item bundle for this page.
            eventBundle.putParcelableArray("items", arrayOf<Parcelable>(itemBundle))
            firebaseTracker.getFirebaseAnalytics().logEvent("view_item", eventBundle)
        }

        val eventTracker = analytics.eventTracker
        if (eventTracker != null) {
            val currency = AnalyticsManager.getCurrency()
            val viewFrom = analytics.viewFrom
            val builder = EventTracker.Builder()
            builder.put(productTitle, "item_name")
            builder.put(salePageIdText, "item_id")
            builder.put(currency, "currency")
            builder.put(productPrice, "price")
            builder.put(viewFrom, "view_from")
            builder.put(prodType, "view_type")
            builder.setEventName("view_item")
            val map = builder.build()
            eventTracker.client.track(map, eventId)
        }

        analytics.productTracker?.trackViewItem(productTitle, salePageIdText, productPrice, shopCategoryText, imageUrl)

        if (analytics.recommendTracker != null) {
            RecommendTracker.trackProductView(salePageIdText)
        }

        val insiderTracker = analytics.insiderTracker
        if (insiderTracker != null) {
            val currency = AnalyticsManager.getCurrency()
            val insider = insiderTracker.getInsider()
            val product = insiderTracker.getInsider().createNewProduct(
                salePageIdText,
                productTitle,
                arrayOf(shopCategoryId?.toString() ?: "000000"),
                imageUrl,
                productPrice,
                currency
            )
            // The 0 or 1 flag serves both as the in-stock boolean and as the stock count.
            product.setInStock(inStock != 0)
            product.setStock(inStock)
            insider.visitProductDetailPage(product)
            val user = insiderTracker.getInsider().getCurrentUser()
            user.setCustomAttributeWithString("last_visited_product_page_name", productTitle)
            user.setCustomAttributeWithDouble("last_visited_product_page_price", productPrice)
            user.setCustomAttributeWithString("last_visited_product_category", shopCategoryText)
        }

        val adobeTracker: AdobeTracker? = analytics.adobeTracker
        if (adobeTracker != null) {
            // The state string and the product field both embed the page id; products is written
            // as ";" followed by the id, with the prodView event.
            val state = "MP:tw:SalePage:Index:$salePageIdText"
            val data = LinkedHashMap<String, String>()
            data["&&products"] = ";$salePageIdText"
            data["&&events"] = "prodView"
            adobeTracker.trackState(state, data)
        }
        // Set after all trackers have read the old value, so the next product page reports this
        // page's type as its view_from.
        analytics.viewFrom = prodType
    }

    /**
     * The share view is inflated from a layout and routes clicks to shareListener. The back icon
     * is layered over the same background drawable on both branches; plus-plus insets the icon by
     * icon_layer_inset and finishes the activity, the regular page uses no inset and calls
     * onBackPressed.
     */
    fun setupToolbar() {
        val inflater = LayoutInflater.from(this)
        val shareView = inflater.inflate(R.layout.product_customtoolbar, null) as ImageView
        shareView.setOnClickListener {
            shareListener.onShare()
        }

        val icon: LayerDrawable
        val onClickListener: View.OnClickListener
        if (isPlusPlus) {
            val backIcon = IconDrawables.create(
                this, CommonR.string.icon_common_back, null, null, 0,
                ThemeColors.getInstance().getColor(Themes.current(), CommonR.color.default_sub_theme_color), 0
            )
            icon = LayerDrawable(
                arrayOf<Drawable?>(
                    getDrawable(R.drawable.btn_product_plus_plus_navi_background),
                    backIcon
                )
            )
            val padding = Dimens.toPx(R.dimen.icon_layer_inset)
            // Layer 1 is the back icon, so only the icon is inset and the background fills the
            // layer bounds.
            icon.setLayerInset(1, padding, padding, padding, padding)
            onClickListener = View.OnClickListener { finish() }
        } else {
            val backIcon = IconDrawables.create(
                this, CommonR.string.icon_common_back, null, null, 0,
                ThemeColors.getInstance().getColor(Themes.current(), CommonR.color.default_sub_theme_color), 0
            )
            icon = LayerDrawable(
                arrayOf<Drawable?>(
                    getDrawable(R.drawable.btn_product_plus_plus_navi_background),
                    backIcon
                )
            )
            onClickListener = View.OnClickListener { onBackPressed() }
        }
        // The helper is created before the navigation icon is set and init runs last.
        toolbarHelper = ProductToolbarHelper(this, getToolbar(), shareView, onClickListener)
        getToolbar().navigationIcon = icon
        toolbarHelper.init()
    }

    /**
     * Uses the given message or the generic sale page error text, and appends the error code label
     * and code in parentheses, e.g. "M" with label "Code" and code "X" gives "M(Code:X)", before
     * passing it through av.p_2.b.
     */
    fun showErrorDialog(error_code: String?, error_message: String?) {
        val message = error_message ?: resources.getString(R.string.salepage_error_message)
        val displayMessage = av.p_2.b(
            message + "(" + resources.getString(R.string.alert_error_code) + ":" + error_code + ")"
        )

        val builder = AlertDialogFragment.Builder(this)
        builder.message = displayMessage
        // Reload uses the current salePageId field, so a restored id is the one fetched again.
        builder.setPositiveButton(CommonR.string.action_reload) { _, _ ->
            // 點擊訊息框後，重新取得該商品的資料
            loadSalePage(salePageId)
        }
        builder.setNegativeButton(CommonR.string.action_back) { _, _ ->
            // 點擊後，退出商品頁
            finish()
        }
        builder.show()
    }

    /**
     * Tries the requested action and, on any exception, retries once with INSERT; if INSERT also
     * throws, the stack trace is printed and nothing opens, so the recursion is at most two calls
     * deep.
     */
    fun startActivitySafely(action: String, salePage: SalePageWrapper?, url: String?, sourceType: String?) {
        try {
            UrlNavigator.openCalendar(this, action, salePage, url, sourceType)
        } catch (e: Exception) {
            if (action == "android.intent.action.INSERT") {
                e.printStackTrace()
            } else {
                startActivitySafely("android.intent.action.INSERT", salePage, url, sourceType)
            }
        }
    }

    /**
     * IsClosed and UnListing show a dialog whose OK button finishes the activity and hide the
     * button. For a page without SKU choice the first SKU id is looked up in the back-in-stock ids
     * to decide between the alert and cancel modes. The sold out action type is compared ignoring
     * case, and any other type ends in plain Sold_Out.
     */
    fun updateBottomButton(soldOutDef: SalePageSoldOutDef) {
        if (soldOutDef == SalePageSoldOutDef.IsClosed || soldOutDef == SalePageSoldOutDef.UnListing) {
            val builder = AlertDialogFragment.Builder(this)
            builder.setMessage(R.string.salepage_not_available)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }
            builder.show()
        }
        getBottomButton().setIsHiddenSalePage(salePage?.isHiddenSalePage() ?: false)
        val soldOutActionType = salePage?.getSoldOutActionType()
        var isSubscribeBackInStock = false
        val currentSalePage = salePage
        if (currentSalePage != null && !currentSalePage.hasSKU()) {
            val skuIds: List<String> = getViewModel().backInStockSkuIds.value ?: emptyList()
            val saleProductSKUId =
                salePage?.getSKUPropertySetList()?.firstOrNull()?.SaleProductSKUId?.toString()
            // When the page has no SKU entry the looked-up id is null and the list never contains
            // it, so the page counts as not subscribed.
            isSubscribeBackInStock = skuIds.contains(saleProductSKUId)
        }

        getBottomButton().also {
            // Only the regular bottom button is changed; in plus-plus mode bottomButton is null
            // and this block is skipped.
            it.bottomButton?.apply {
                when (soldOutDef) {
                    SalePageSoldOutDef.IsClosed, SalePageSoldOutDef.UnListing -> {
                        visibility = View.GONE
                    }
                    SalePageSoldOutDef.NoStart -> {
                        setMode(ProductBottomButton.Mode.Not_Start)
                    }
                    SalePageSoldOutDef.SoldOut -> {
                        if (soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue(), true)) {
                            setMode(
                                if (isSubscribeBackInStock) {
                                    ProductBottomButton.Mode.Cancel_Back_In_Stock_Alert
                                } else {
                                    ProductBottomButton.Mode.Back_In_Stock_Alert
                                }
                            )
                        } else if (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.getValue(), true)) {
                            setMode(ProductBottomButton.Mode.Sold_Out_No_Restock)
                        } else if (soldOutActionType.equals(SoldOutActionType.RESTOCK.getValue(), true)) {
                            setMode(ProductBottomButton.Mode.Sold_Out_Restock)
                        } else {
                            setMode(ProductBottomButton.Mode.Sold_Out)
                        }
                    }
                    SalePageSoldOutDef.UnableToBuy -> {
                        setMode(ProductBottomButton.Mode.UnableToBuy)
                    }
                    SalePageSoldOutDef.Normal -> {
                        if (salePage?.isShareToBuy() == true) {
                            setMode(ProductBottomButton.Mode.Share2Buy)
                        } else {
                            setMode(ProductBottomButton.Mode.Normal)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Results are forwarded to the first screen fragment, which may have started the activity that
     * returns them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the same not-available message as updateBottomButton and finishes on OK.
     */
    override fun onClose() {
        AlertDialog.Builder(this).setMessage(R.string.salepage_not_available).setPositiveButton(R.string.ok) { _, _ ->
            finish()
        }.show()
    }

    /**
     * The order matters: the layout is set before any bound view is read, args are read before
     * setupToolbar because it depends on isPlusPlus, and the bottom button stubs are inflated
     * before their listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_plus_plus)

        // Counts launches in the "com.torlanix.utils.appRater" preferences and asks for a rating
        // once the count reaches 20 and the clock has moved past the first launch time; e.g. the
        // 19th launch only stores 19, the 20th shows the dialog. Rate opens the market URL plus
        // the package name and stops future prompts, Later resets the count to 0, and No thanks
        // stops future prompts.
        if (!AppPreferences.from(this).isAppRaterDisabled) {
            val prefs = getSharedPreferences("com.torlanix.utils.appRater", 0)
            if (!prefs.getBoolean("dontShowAgain", false)) {
                val editor = prefs.edit()

                // Increment launch counter
                val launch_count = prefs.getLong("launchCount", 0) + 1
                editor.putLong("launchCount", launch_count)

                // Get date of first launch
                var date_firstLaunch = prefs.getLong("dateFirstLaunch", 0)
                if (date_firstLaunch == 0L) {
                    date_firstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", date_firstLaunch)
                }

                // Wait at least 20 launches
                if (launch_count >= 20 && System.currentTimeMillis() > date_firstLaunch) {
                    val builder = android.app.AlertDialog.Builder(this)

                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(getString(R.string.app_rate_dialog_description, getString(CommonR.string.app_name)))
                    builder.setPositiveButton(R.string.app_rate_dialog_rate) { _, _ ->
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(getString(CommonR.string.market_url) + packageName))
                        ) //Market URL
                        editor.putBoolean("dontShowAgain", true)
                        editor.apply()
                    }
                    builder.setNeutralButton(R.string.app_rate_dialog_later) { _, _ ->
                        editor.putLong("launchCount", 0)
                        editor.apply()
                    }
                    builder.setNegativeButton(R.string.app_rate_dialog_no_thanks) { _, _ ->
                        editor.putBoolean("dontShowAgain", true)
                        editor.apply()
                    }
                    builder.show()
                }
                // The count and the first-launch date are saved whether or not the dialog shows; a
                // button tapped later applies the same editor again with its extra change.
                editor.apply()
            }
        }

        // ActivityArgsLazy reads the intent extras when value is first read.
        val args = ActivityArgsLazy(ProductPageActivityArgs::class) { intent.extras }
        isPlusPlus = args.value.isPlusPlus
        salePageId = args.value.salePageId
        salePageCode = args.value.salePageCode
        salePageKindCode = args.value.salePageKindCode
        searchString = args.value.searchString
        setupToolbar()

        // A fragment saved under this key in onSaveInstanceState is restored here; when one exists
        // the progress bar and mask are hidden.
        firstScreenFragment =
            savedInstanceState?.let { supportFragmentManager.getFragment(it, "saved.state.key.first.fragment") } as? ProductFirstScreenFragment
        if (firstScreenFragment != null) {
            progressBar.visibility = View.GONE
            maskView.visibility = View.GONE
        }

        secondScreenFragment =
            savedInstanceState?.let { supportFragmentManager.getFragment(it, "saved.state.key.second.fragment") } as? ProductSecondScreenFragment
        // Nothing is restored on a first start: both screens are made here, into the drag layout's two screens.
        // The first screen follows the page's sale-page data through its view model.
        ViewModelProvider(this)[FirstScreenViewModel::class.java].salePageData.value = getViewModel().salePageData
        if (firstScreenFragment == null) {
            val first = ProductFirstScreenFragment()
            first.arguments = Bundle().apply {
                putInt(ProductFirstScreenFragment.SALE_PAGE_ID_KEY, salePageId)
                putBoolean(ProductFirstScreenFragment.IS_SHOPPING_CART_KEY, isPlusPlus)
            }
            val second = ProductSecondScreenFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.product_first_screen, first)
                .add(R.id.product_second_screen, second)
                .commitNow()
            firstScreenFragment = first
            secondScreenFragment = second
        }
        // Changing screens reruns onCreateOptionsMenu, which sets the toolbar elevation for the
        // new page index.
        dragLayout.setOnScreenSelectedListener {
            invalidateOptionsMenu()
        }
        findViewById<View>(R.id.product_root_view).setBackgroundColor(-1)

        progressBar.visibility = View.VISIBLE

        maskView.visibility = View.VISIBLE
        // Swallows clicks while the page is loading
        maskView.setOnClickListener { }

        // Exactly one of the two ViewStubs is inflated, chosen by isPlusPlus, and its button is
        // stored on the bottom button view.
        bottomButtonView.let {
            if (!isPlusPlus) {
                (it.findViewById<View>(R.id.layout_product_bottom_button_stub_bottom_button) as ViewStub).inflate()
                it.bottomButton = it.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton)
            } else {
                (it.findViewById<View>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button) as ViewStub).inflate()
                it.addShoppingCartButton =
                    it.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
            }
        }
        getBottomButton().let {
            it.bottomButton?.apply {
                setOnButtonClickListener(bottomButtonListener)
            }
            it.addShoppingCartButton?.apply {
                setOnAddShoppingCartListener(shoppingCartListener)
            }
        }
        // The floating toolbox is hidden for plus-plus pages.
        if (isPlusPlus) {
            this@ProductPageActivity.findViewById<FloatingToolbox>(R.id.product_floating_toolbox).visibility =
                View.GONE
        }

        // Main data path: every delivered page fills the first screen's rows and its arguments, starts its recommendations,
        // replaces salePage, hides the loading views, refreshes the bottom button and sends the product view analytics.
        getViewModel().salePageData.observe(this) {
            firstScreenFragment?.arguments?.apply {
                putStringArrayList(ProductFirstScreenFragment.TAGS_KEY, ArrayList(it.tags))
                putStringArray(ProductFirstScreenFragment.DESCRIPTIONS_KEY, it.descriptions.toTypedArray())
                putStringArray(ProductFirstScreenFragment.ADS_KEY, it.ads.toTypedArray())
                putParcelable(ProductFirstScreenFragment.REVIEW_PREVIEW_KEY, it.reviewPreview)
                putInt(ProductFirstScreenFragment.STOCK_QTY_KEY, it.getSKUPropertySetList().sumOf { sku -> sku.StockQty })
                putSerializable(ProductFirstScreenFragment.REGULAR_ORDER_PROVIDER_KEY, it.regularOrderProvider)
                putParcelable(ProductFirstScreenFragment.SPEC_CHART_VIEW_DATA_KEY, it.specChart)
                putParcelable(ProductFirstScreenFragment.ADD_ONS_INFO_KEY, it.addOnsInfo)
                putParcelableArrayList(ProductFirstScreenFragment.BUNDLE_INFO_KEY, ArrayList(it.bundleInfo))
            }
            salePageOptions = it.salePageOptions
            salePageAddOns = it.salePageAddOns
            smartTagData = it.smartTagData
            applicableActivities = ArrayList(it.applicableActivities)
            ViewModelProvider(this)[FirstScreenViewModel::class.java].recommendModule.load(this, it.recommendSalePageIds)
            salePage = it
            progressBar.visibility = View.GONE
            maskView.visibility = View.GONE
            refreshStatus()
            trackProductView()
        }

        getViewModel().loadingEvent.observe(this) {
            progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        getViewModel().errorEvent.observe(this) {
            handleErrorCode(it)
        }

        // New back-in-stock ids rerun updateBottomButton, so the button switches between the alert and
        // cancel alert modes.
        getViewModel().backInStockSkuIds.observe(this) {
            salePage?.let { page -> updateBottomButton(SalePageSoldOutDef.valueOf(page.getStatusDef())) }
        }

        // Creates the activity-scoped SharedViewModel with the same shared factory, so it exists
        // in this activity's store from creation.
        ViewModelProvider(this, SharedViewModelFactory(this, factoryLazy.value)).get(SharedViewModel::class.java)
    }

    /**
     * A ShareMenu is built on each menu creation. The elevation is set only when htmlContent is
     * present and the page is not plus-plus: LevelOne on page 0, LevelZero otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (salePageKind == SalePageKindDef.Hidden) {
            return true  // Don't load option menu for hidden product page
        }

        toolbarHelper.shareMenu = ShareMenu(this, menu, shareListener)
        firstScreenFragment?.let {
            val currentPageIndex = dragLayout.getCurrentPageIndex()
            if (htmlContent != null && !isPlusPlus) {
                if (currentPageIndex == 0) {
                    ElevationLevel.elevate(getToolbar(), ElevationLevel.LevelOne)
                } else {
                    ElevationLevel.elevate(getToolbar(), ElevationLevel.LevelZero)
                }
            }
        }
        return true
    }

    /**
     * The keys match those written in onSaveInstanceState; the kind code is not saved and comes
     * from the intent again in onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        salePageId = savedInstanceState.getInt("saved.state.key.salepage.id")
        salePageCode = savedInstanceState.getString("saved.state.key.salepage.code")
        shareToFacebook = savedInstanceState.getBoolean("saved.state.key.share.to.facebook")
        sentGa = savedInstanceState.getBoolean("saved.state.key.sent.ga")
        htmlContent = savedInstanceState.getString("saved.state.key.html.content")
        url = savedInstanceState.getString("saved.state.key.url") ?: ""
    }

    /**
     * Reloads when there is no first screen fragment or page, clears the share-to-buy record,
     * marks the shared item after a share, rebinds the bottom button with defaults for missing
     * data, refreshes the share menu when a URL is known, and sends the product view when sentGa
     * is false.
     */
    override fun onResume() {
        super.onResume()
        // 沒有firstScreenFragment或salePage時，重新load一次SalePage
        if (firstScreenFragment == null || salePage == null) {
            loadSalePage(salePageId)
        }
        // reset the share-to-buy record
        ShareToBuyRecorder.set(null)

        firstScreenFragment?.let { fragment ->
            if (shareToFacebook) {
                val shareItem = fragment.skuState
                if (shareItem != null && fragment.salePageWrapper != null) {
                    shareItem.isShared = true
                    val dataList = fragment.adapter!!.dataSource.items
                    // The item is found by identity (===), so only the exact shareItem object is
                    // redrawn, and the loop stops at its first position.
                    for (i in dataList.indices) {
                        if (dataList[i] === fragment.skuState) {
                            fragment.adapter!!.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
        }

        getBottomButton().let { bottomButton ->
            bottomButton.setIsShared(shareToFacebook)
            salePage?.let {
                bottomButton.bind(
                    it, regularOrder, skuIds ?: emptyList(),
                    productStatus ?: ProductStatus(false, emptyList(), null), this@ProductPageActivity
                )
            }
            refreshStatus()
        }

        // Update ProductToolbar menu
        if (url.isNotEmpty()) {
            toolbarHelper.updateShareMenu(ShareSettings.getInstance(this@ProductPageActivity), url)
        }

        salePage?.let {
            if (!sentGa) trackProductView()
        }
    }

    /**
     * Fragments are stored through the fragment manager so onCreate can get them back with
     * getFragment under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        firstScreenFragment?.let {
            supportFragmentManager.putFragment(outState, "saved.state.key.first.fragment", it)
        }

        secondScreenFragment?.let {
            supportFragmentManager.putFragment(outState, "saved.state.key.second.fragment", it)
        }

        outState.putBoolean("saved.state.key.share.to.facebook", shareToFacebook)
        outState.putInt("saved.state.key.salepage.id", salePageId)
        outState.putString("saved.state.key.salepage.code", salePageCode)
        outState.putBoolean("saved.state.key.sent.ga", sentGa)
        outState.putString("saved.state.key.html.content", htmlContent)
        outState.putString("saved.state.key.url", url)
    }

    /**
     * Keeps "com.torlanix.browse.record" as comma-separated ids, oldest first and newest last,
     * capped at 20; e.g. with ids 1 to 20 stored, visiting 21 drops 1 and gives "2,...,21". The
     * record is only rewritten when the id is not already its newest entry.
     */
    override fun onStart() {
        super.onStart()
        val salePageId = salePageId
        // update browse history, the last 20 visited sale pages
        val sharedPreferences = SalePagePreferences(this).sharedPreferences
        val record = sharedPreferences.getString("com.torlanix.browse.record", "") ?: ""
        val id = salePageId.toString()
        if (record.split(",").lastOrNull() != id) {
            val newRecord: String
            if (record.isEmpty()) {
                newRecord = "" + salePageId
            } else {
                // Splitting on "," and loading a LinkedHashSet keeps the visit order and drops
                // duplicate ids.
                val ids = Regex(",").split(record).toTypedArray()
                val idSet = LinkedHashSet<String>()
                Collections.addAll(idSet, *ids)
                if (idSet.contains(id)) {
                    idSet.remove(id)
                } else if (idSet.size == 20) {
                    idSet.remove(idSet.iterator().next())
                }
                idSet.add(id)
                // The set is joined back with commas and no trailing separator.
                val buffer = StringBuffer()
                val iterator = idSet.iterator()
                while (iterator.hasNext()) {
                    buffer.append(iterator.next())
                    if (iterator.hasNext()) {
                        buffer.append(",")
                    }
                }
                newRecord = buffer.toString()
            }
            sharedPreferences.edit().putString("com.torlanix.browse.record", newRecord).apply()
        }
    }

    override fun onStop() {
        // When InsiderSettings reports Insider enabled, the Insider instance is called before
        // super.onStop.
        if (InsiderSettings.isEnabled()) {
            Insider.Instance.l(this)
        }
        super.onStop()
    }

    /**
     * Any open SKU dialog is dismissed first so only one is shown. Plus-plus uses the shopping
     * cart mode; otherwise a NoStart page uses the not-started mode and every other status, or no
     * page, uses the normal mode.
     */
    override fun showSkuDialog() {
        skuDialog?.dismiss()

        val bottomButtonMode: SkuMode = if (isPlusPlus) {
            ShoppingCartSkuMode()
        } else {
            salePage
                ?.let {
                    if (SalePageSoldOutDef.valueOf(it.getStatusDef()) == SalePageSoldOutDef.NoStart)
                        NotStartSkuMode()
                    else
                        NormalSkuMode()
                } ?: NormalSkuMode()
        }

        val chartData = specChartViewData
        // Each spec chart field is null when no spec chart view data is held.
        val spec = SpecChartData(chartData?.id, chartData?.title, chartData?.imageUrl)
        val fragment = ProductSKUDialogFragment.newInstance(
            salePage, regularOrder, bottomButtonMode, null, spec, skuIds ?: emptyList()
        )
        skuDialog = fragment
        fragment.show(supportFragmentManager, "TagSKU")
    }

    /**
     * Navigates by route name with the chart URL and title copied into the bundle.
     */
    override fun openSpecChart(specChartViewData: SpecChartViewData) {
        val arg = ProductSpecChartWebActivityArgs(specChartViewData.url, specChartViewData.title)
        val meta = RouterManager.instance.build("com.torlanix.base.router.args.ProductSpecChartWebActivity")
        meta.withBundle { putAll(arg.toBundle()) }
        meta.navigate(this, null)
    }

    companion object {
        @JvmStatic
        fun removeEmptyStrings(data: Array<String>): Array<String> {
            val result = ArrayList<String>()
            for (el in data) {
                if (el.isNotEmpty()) {
                    result.add(el)
                }
            }
            return result.toTypedArray()
        }
    }
}
