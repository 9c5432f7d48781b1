/*
 * Builds and runs the scrolling first screen of a product page, as a fragment hosted by
 * ProductPageActivity. onCreateView gets view models scoped to the activity and creates an empty
 * adapter. onViewCreated then calls initProductContent, which reads the arguments (the page writes
 * them when its sale page arrives) into fields, registers item types with view holders and appends one item per
 * visible section, in display order. Most of that sale-page data comes from the host activity.
 * Adapter callbacks are routed through handler objects that receive this fragment, so its public
 * fields act as shared state for them. The scroll offset and the cached pager height survive
 * recreation through saved state, and isScrolledPastViewPager uses them.
 */
package com.torlanix.product.firstscreen

import productitem.AddOns
import productitem.ApplicableActivityHeader
import productitem.BrandTags
import productitem.BundleModule
import productitem.Divider
import productitem.PayProfileInfo
import productitem.PleasePullUp
import productitem.ProductAd
import productitem.RecommendProduct
import productitem.RouteDestination
import productitem.SkuStateInfo
import productitem.SmartTagModule
import productitem.SpecChartItem
import productitem.StaffRecommendedOutfits
import productitem.StoreStockQuery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.FirstScreenListener
import com.torlanix.product.FirstScreenViewModel
import com.torlanix.product.ItemDecoration
import com.torlanix.product.ProductBaseAdapter
import com.torlanix.product.ProductListener
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageListener
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

import productviewholder.AddOnsViewHolder
import productviewholder.ApplicableActivityDetailViewHolder
import productviewholder.ApplicableActivityHeaderViewHolder
import productviewholder.BrandTagViewHolder
import productviewholder.BundleViewHolder
import productviewholder.ComposeBoardViewHolder
import productviewholder.DeliveryViewHolder
import productviewholder.DividerViewHolder
import productviewholder.OptionsBarViewHolder
import productviewholder.PleasePullUpViewHolder
import productviewholder.ProductAdViewHolder
import productpage.ProductInfoViewHolder
import productviewholder.RecommendViewHolder
import productviewholder.SmartTagViewHolder
import productviewholder.SpecChartViewHolder
import productviewholder.StaffOutfitsViewHolder

import activityitem.ApplicableActivityDetailItem

import textitem.DottedText
import textitem.SimpleHeader

import textviewholder.DottedTextViewHolder
import textviewholder.SimpleHeaderViewHolder

import java.util.stream.Collectors

import pageviewmodel.PageViewModel

import salepage.SalePageSoldOutDef as SaleStatus

import theme.ElevationLevel as BindingFavoriteLocationFragmentConfig
import display.DisplayUtils

import resources.R

import apihost.ApiHostProvider

import option.SalePageOption as StaffOutfit

import firstscreenadapter.AdditionalOutfitClickListener
import firstscreenadapter.ApplicableActivityDetailListener
import firstscreenadapter.DeliveryListener
import firstscreenadapter.FirstScreenActionHandler
import firstscreenadapter.OptionsActionHandler
import firstscreenadapter.ProductActionHandler
import firstscreenadapter.ProductFirstScreenAdapter
import firstscreenadapter.ProductPageActionHandler
import firstscreenadapter.PullUpListener
import firstscreenadapter.SalePageAddOnsMapper
import firstscreenadapter.SalePageObserver
import firstscreenadapter.RecommendObserver
import firstscreenadapter.ScrollPositionListener
import firstscreenadapter.SkuOptionsListener
import firstscreenadapter.SpecChartListener
import firstscreenadapter.StaffOutfitClickListener
import firstscreenadapter.StaffOutfitListener
import firstscreenadapter.ViewPagerScrollListener

class ProductFirstScreenFragment : ActionBarFragment() {

    companion object {
        @JvmField
        val IS_SHOPPING_CART_KEY = "ProductFirstScreenFragment".plus(".is.shoppingcart")

        @JvmField
        val SALE_PAGE_ID_KEY = "ProductFirstScreenFragment".plus(".sale.page.id")

        @JvmField
        val TAGS_KEY = "ProductFirstScreenFragment".plus(".tags")

        @JvmField
        val DESCRIPTIONS_KEY = "ProductFirstScreenFragment".plus(".descriptions")

        @JvmField
        val ADS_KEY = "ProductFirstScreenFragment".plus(".ads")

        @JvmField
        val REVIEW_PREVIEW_KEY = "ProductFirstScreenFragment".plus(".review_preview")

        @JvmField
        val STOCK_QTY_KEY = "ProductFirstScreenFragment".plus(".stock.qty")

        @JvmField
        val REGULAR_ORDER_PROVIDER_KEY = "ProductFirstScreenFragment".plus(".regular.order.provider")

        @JvmField
        val SPEC_CHART_VIEW_DATA_KEY = "ProductFirstScreenFragment".plus(".spec.chart.view.data")

        @JvmField
        val ADD_ONS_INFO_KEY = "ProductFirstScreenFragment".plus(".add.ons.info")

        @JvmField
        val BUNDLE_INFO_KEY = "ProductFirstScreenFragment".plus(".bundle.info")

        @JvmField
        val SCROLL_Y_KEY = "ProductFirstScreenFragment".plus(".scrollY")

        @JvmField
        val VIEWPAGER_HEIGHT_KEY = "ProductFirstScreenFragment".plus(".viewpager.height")
    }

    var isShoppingCart = false

    /**
     * Passed unchanged into the pager item. It is null when the arguments carry no serialized
     * provider.
     */
    var regularOrderProvider: RegularOrderProvider? = null

    /**
     * Both view models are taken from the activity's ViewModelProvider in onCreateView, so they
     * are shared with the host and with other fragments of the same activity. They stay null until
     * that call.
     */
    var firstScreenViewModel: FirstScreenViewModel? = null

    var pageViewModel: PageViewModel? = null

    /**
     * Assigned in onCreateView. Every !! use of it assumes the view has already been created.
     */
    var recyclerView: ProductRecyclerView? = null

    var deliveryPaymentDialog: DeliveryPaymentDialogFragment? = null

    var adapter: ProductFirstScreenAdapter? = null

    /**
     * Zero until read from the arguments. It is copied into the pager, bundle, add-ons, brand-tag
     * and smart-tag items.
     */
    var salePageId = 0

    /**
     * This field and the following sale-page fields are filled from the host activity at the start
     * of initProductContent. They hold values only after that call has found a non-null sale page.
     */
    var salePageWrapper: SalePageWrapper? = null

    var staffRecommendedOutfits: List<StaffOutfit>? = null

    var trendRecommendedOutfits: List<StaffOutfit>? = null

    var smartTagData: SalePageSmartTagData? = null

    var saleStatus: SaleStatus? = null

    var isShareToBuy: Boolean = false

    /**
     * Starts empty and is replaced by the activity's list in initProductContent. Only its first
     * five entries become detail rows.
     */
    var applicableActivityDetails = ArrayList<ProductApplicableActivityDetailModel>()

    var tags: ArrayList<String>? = null

    var descriptions: Array<String>? = null

    var ads: Array<String>? = null

    /**
     * Default empty preview, kept when the arguments carry none, so the pager item always receives
     * a non-null value.
     */
    var reviewPreview: SalePageReviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    var stockQty = 0

    /**
     * Created only in the SKU branch of initProductContent, where it holds the computed saleable
     * flag.
     */
    var skuState: SkuStateInfo? = null

    /**
     * This and the next two listeners are set in onAttach only when the host context implements
     * the interface, and are cleared in onDetach. They are null outside the attached period.
     */
    var productListener: ProductListener? = null

    var firstScreenListener: FirstScreenListener? = null

    var productPageListener: ProductPageListener? = null

    /**
     * When this is non-null, both the spec chart registration and its row are added. It is read
     * from the arguments in initProductContent, before it is checked there.
     */
    var specChartViewData: SpecChartViewData? = null

    var addOnsInfo: SalePageAddOnsInfo? = null

    /**
     * Star-projected list read with getParcelableArrayList. The bundle row needs it to be
     * non-empty and bundles to be enabled in the CMS config.
     */
    var bundleInfo: ArrayList<*>? = null

    override fun getChangeMode(): BindingFavoriteLocationFragmentConfig {
        return BindingFavoriteLocationFragmentConfig.DontChange
    }

    /**
     * Reports whether the list has scrolled by at least two thirds of the image pager's height.
     * The pager row is found by its RouteDestination position. If that row's view is laid out, its
     * measured height is cached on the recycler view; otherwise the cached value is used. Example:
     * a height of 900 gives a threshold of 600, so computedScrollY 600 yields 1.0 and true, while
     * 599 yields false. With no known height the threshold is 0 and the result is true.
     */
    fun isScrolledPastViewPager(): Boolean {
        val viewPagerHeight = if (adapter != null && recyclerView != null) {
            val position = adapter!!.findPosition(RouteDestination::class.java)
            val layoutManager = recyclerView!!.layoutManager
            // findViewByPosition returns null when the pager row is not laid out, for example
            // after it is recycled off screen. That case falls back to the cached height.
            val view = layoutManager!!.findViewByPosition(position)
            if (view != null) {
                val productViewPager = view.findViewById<View>(R.id.viewholder_product_pager_pager)
                if (productViewPager != null) {
                    // Caching the height here lets later calls, and the saved state, keep a height
                    // after the pager leaves the screen.
                    recyclerView!!.viewPagerCacheHeight = productViewPager.measuredHeight

                    Math.max(productViewPager.measuredHeight * 2 / 3, 0)
                } else {
                    0
                }
            } else {
                // A cached value of 0 means the pager was never measured, so no threshold is
                // available.
                if (recyclerView!!.viewPagerCacheHeight > 0) {
                    Math.max(recyclerView!!.viewPagerCacheHeight * 2 / 3, 0)
                } else {
                    0
                }
            }
        } else {
            0
        }
        // A zero threshold counts as scrolled past. A null recycler view is treated as a scroll of
        // 0.
        return if (viewPagerHeight <= 0) {
            true
        } else ((recyclerView?.computedScrollY?.toFloat() ?: 0f) / viewPagerHeight) >= 1f
    }

    /**
     * Reads the arguments into fields (missing ones leave the defaults), then fills the adapter
     * from the host's sale page and those fields and attaches it to the recycler view. onCreateView must have run first, because adapter and
     * recyclerView are dereferenced with !!. The host must be a ProductPageActivity, or the cast
     * throws ClassCastException. If the activity has no sale page, nothing is registered or added
     * and the list stays empty. Rows appear in the order addItem is called.
     */
    fun initProductContent() {
        if (arguments != null) {
            isShoppingCart = arguments!!.getBoolean(IS_SHOPPING_CART_KEY)
            salePageId = arguments!!.getInt(SALE_PAGE_ID_KEY)
            tags = arguments!!.getStringArrayList(TAGS_KEY)
            descriptions = arguments!!.getStringArray(DESCRIPTIONS_KEY)
            ads = arguments!!.getStringArray(ADS_KEY)
            // A missing preview keeps the empty default instead of replacing it with null.
            val previewFromBundle = arguments!!.getParcelable(REVIEW_PREVIEW_KEY) as SalePageReviewPreview?
            if (previewFromBundle != null) {
                reviewPreview = previewFromBundle
            }
            // Defaults to 0 when the key is absent.
            stockQty = arguments!!.getInt(STOCK_QTY_KEY, 0)
            regularOrderProvider =
                arguments!!.getSerializable(REGULAR_ORDER_PROVIDER_KEY) as RegularOrderProvider?
            specChartViewData = arguments!!.getParcelable(SPEC_CHART_VIEW_DATA_KEY)
            addOnsInfo = arguments!!.getParcelable(ADD_ONS_INFO_KEY)
            // Read as a list of Parcelable and stored in the star-projected field.
            bundleInfo = arguments!!.getParcelableArrayList<Parcelable>(BUNDLE_INFO_KEY)
        }
        if ((activity as ProductPageActivity).salePage != null) {
            val productPageActivity = activity as ProductPageActivity
            salePageWrapper = productPageActivity.salePage
            staffRecommendedOutfits = productPageActivity.salePageOptions
            trendRecommendedOutfits = productPageActivity.salePageAddOns
            smartTagData = productPageActivity.smartTagData
            applicableActivityDetails.clear()
            applicableActivityDetails = ArrayList(productPageActivity.applicableActivities)
            saleStatus = SaleStatus.valueOf(salePageWrapper!!.statusDef)
            isShareToBuy = salePageWrapper!!.isShareToBuy

            // Register the item types with their view holders and layouts
            adapter!!.register(
                RouteDestination::class.java, ProductInfoViewHolder::class.java,
                R.layout.viewholder_product_pager, null
            )
            // Each registration maps an item class to a view holder class, a layout and an
            // optional listener built around this fragment. A type must be registered before items
            // of that class are added, so the adapter can create holders for them.
            adapter!!.register(
                SkuStateInfo::class.java, OptionsBarViewHolder::class.java,
                R.layout.viewholder_product_options_bar,
                SkuOptionsListener(this)
            )
            // Guarded by the same bundle-enabled flag that is checked before adding the bundle
            // row, so a bundle item never lacks a holder.
            if (ConfigManager.getInstance().isSalePageBundleEnable()) {
                adapter!!.register(
                    BundleModule::class.java,
                    BundleViewHolder::class.java,
                    R.layout.viewholder_salepage_bundle,
                    null
                )
            }
            // Uses the same condition as the spec chart row added further down, which keeps the
            // registration and the item in step.
            if (specChartViewData != null) {
                adapter!!.register(
                    SpecChartItem::class.java,
                    SpecChartViewHolder::class.java,
                    R.layout.viewholder_product_options_bar,
                    SpecChartListener(this)
                )
            }
            adapter!!.register(
                StoreStockQuery::class.java, StaffOutfitsViewHolder::class.java,
                R.layout.viewholder_product_options_bar,
                StaffOutfitListener(this)
            )
            adapter!!.register(
                PayProfileInfo::class.java, DeliveryViewHolder::class.java,
                R.layout.viewholder_product_delivery,
                DeliveryListener(this)
            )

            // Header and detail rows are registered separately because one header is followed by
            // several detail rows.
            adapter!!.register(
                ApplicableActivityHeader::class.java,
                ApplicableActivityHeaderViewHolder::class.java,
                R.layout.viewholder_product_applicable_activity_header,
                null
            )

            adapter!!.register(
                ApplicableActivityDetailItem::class.java, ApplicableActivityDetailViewHolder::class.java,
                R.layout.viewholder_product_applicable_activity_detail,
                ApplicableActivityDetailListener(this)
            )

            adapter!!.register(
                ProductAd::class.java, ProductAdViewHolder::class.java,
                R.layout.viewholder_product_ad,
                null
            )
            adapter!!.register(
                BrandTags::class.java, BrandTagViewHolder::class.java,
                R.layout.viewholder_product_brand_tag,
                null
            )
            adapter!!.register(
                SimpleHeader::class.java, SimpleHeaderViewHolder::class.java,
                R.layout.viewholder_product_simple_header,
                null
            )

            adapter!!.register(
                DottedText::class.java, DottedTextViewHolder::class.java,
                R.layout.viewholder_product_dotted_textview,
                null
            )
            adapter!!.register(
                StaffRecommendedOutfits::class.java, ComposeBoardViewHolder::class.java,
                R.layout.viewholder_compose_product_board_module,
                null
            )
            adapter!!.register(
                AddOns::class.java, AddOnsViewHolder::class.java,
                R.layout.viewholder_product_add_ons, null
            )
            adapter!!.register(
                SmartTagModule::class.java,
                SmartTagViewHolder::class.java,
                R.layout.viewholder_product_smart_tag_module,
                null
            )
            adapter!!.register(
                RecommendProduct::class.java,
                RecommendViewHolder::class.java,
                R.layout.viewholder_product_recommend_product,
                null
            )
            // The footer registered here is always the last item added to the list.
            adapter!!.register(
                PleasePullUp::class.java, PleasePullUpViewHolder::class.java,
                R.layout.viewholder_product_please_pull_up,
                PullUpListener(this)
            )

            adapter!!.register(
                Divider::class.java, DividerViewHolder::class.java, R.layout.viewholder_product_divider, null
            )

            // Non-null here, because the outer check found the activity's sale page and it was
            // copied into salePageWrapper.
            val salePage = salePageWrapper!!

            var tradesOrderListUrl: String? = null
            // The trades-order-list address is built only when the sale page asks for it. It
            // combines the API host, the page's URI and the shop id as a query parameter.
            // Otherwise the pager receives null.
            if (salePage.isShowTradesOrderList) {
                tradesOrderListUrl = "https://" + ApiHostProvider.instance.getHost() +
                        salePage.tradesOrderListUri + "?shopId=" + AppConfig.getShopId()
            }
            val pagerExtraInfo = productPageActivity.pagerExtraInfo
            // Missing pager extra info means no extra content and an empty item list.
            val showPagerExtra = if (pagerExtraInfo != null) pagerExtraInfo.isEnabled else false
            val pagerExtraItems = if (pagerExtraInfo != null) pagerExtraInfo.items else emptyList()

            // Set data for first screen
            val productPager = RouteDestination(0)
            // The final showPagerExtra value is the one set near the end of this block from
            // pagerExtraInfo.
            productPager.showPagerExtra = false
            // The pager item gathers price, sold and stock counts, pickup, SKU and promotion data
            // from the sale page. It also takes the fragment's argument values and the activity's
            // first-screen texts.
            productPager.salePageId = salePageId
            productPager.tradesOrderListUrl = tradesOrderListUrl
            productPager.imageList = salePage.imageList
            productPager.title = salePage.title
            productPager.price = salePage.price
            productPager.minPrice = salePage.minPrice
            productPager.maxPrice = salePage.maxPrice
            productPager.suggestPrice = salePage.suggestPrice
            productPager.minSuggestPrice = salePage.minSuggestPrice
            productPager.statusDef = salePage.statusDef
            productPager.displayExcludeECouponDiscount = salePage.isDisplayExcludeECouponDiscount
            productPager.showSoldQty = salePage.isShowSoldQty
            productPager.soldQty = salePage.soldQty
            productPager.majorList = salePage.majorList
            productPager.sellingStartDateTime = salePage.sellingStartDateTime
            // Tags come from the arguments, which the page writes from its sale page.
            productPager.tags = tags
            productPager.firstScreenLeadingYoutubeUrl = salePage.firstScreenLeadingYoutubeURL
            productPager.firstScreenTailingYoutubeUrl = salePage.firstScreenTailingYoutubeURL
            productPager.isPurchaseExtra = salePage.getIsPurchaseExtra()
            productPager.purchaseExtraAmountThreshold = salePage.purchaseExtraAmountThreshold
            productPager.hiddenSalePage = salePage.isHiddenSalePage
            productPager.hasSku = salePage.hasSKU()
            productPager.showStockQty = salePage.isShowStockQty
            // The argument value, which defaults to 0.
            productPager.stockQty = stockQty
            productPager.pointsPayProduct = salePage.isPointsPayProduct
            productPager.pointsPayPairs = salePage.pointsPayPairs
            productPager.enableBookingPickupDate = salePage.isEnableBookingPickupDate
            productPager.prepareDays = salePage.prepareDays
            productPager.availablePickupStartDateTime = salePage.availablePickupStartDateTime
            productPager.availablePickupEndDateTime = salePage.availablePickupEndDateTime
            productPager.locationId = salePage.locationId
            productPager.skuPropertySetList = salePage.skuPropertySetList
            productPager.reviewPreview = reviewPreview
            productPager.regularOrderProvider = regularOrderProvider
            productPager.displayTagGroups = salePage.displayTagGroups
            productPager.listingStartDateTime = salePage.listingStartDateTime
            productPager.showSellingStartDateTime = salePage.isShowSellingStartDateTime
            productPager.enableIsComingSoon = salePage.enableIsComingSoon()
            productPager.salePageGroup = salePage.salePageGroup
            productPager.promotionPriceList = salePage.promotionPriceList
            productPager.firstScreenTexts = productPageActivity.firstScreenTexts
            productPager.showPagerExtra = showPagerExtra
            productPager.pagerExtraItems = pagerExtraItems

            // Added first so it sits at position 0. isScrolledPastViewPager locates it by its
            // class.
            adapter!!.addItem(productPager, 0, 0, 0)
            // The options bar and its divider are shown only for sale pages that have SKUs.
            if (salePageWrapper!!.hasSKU()) {
                // Saleable when the status is Normal or NoStart, or SoldOut with a sold-out action
                // that matches the back-in-stock alert value, ignoring case. Share-to-buy pages
                // are never saleable. Example: SoldOut with a matching action and isShareToBuy
                // false gives true; the same page with isShareToBuy true gives false.
                val saleable = (saleStatus == SaleStatus.Normal ||
                        saleStatus == SaleStatus.NoStart ||
                        saleStatus == SaleStatus.SoldOut && salePageWrapper!!.soldOutActionType.equals(
                            SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                            ignoreCase = true
                        )) && !isShareToBuy
                skuState = SkuStateInfo()
                skuState!!.saleable = saleable
                // An 8 dp spacing is used for rows within one section, while separate modules
                // further down use 32 dp.
                adapter!!.addItem(
                    skuState ?: SkuStateInfo(),
                    0,
                    DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics),
                    0
                )
                adapter!!.addItem(Divider(), 0, DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics), 0)
            }
            // Needs bundles enabled and a non-empty bundleInfo. The sale page id is passed as a
            // string, together with the share-to-buy flag.
            if (ConfigManager.getInstance().isSalePageBundleEnable() && bundleInfo != null && bundleInfo!!.isNotEmpty()) {
                adapter!!.addItem(
                    BundleModule(Integer.toString(salePageId), bundleInfo, salePageWrapper!!.isShareToBuy),
                    0,
                    DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                    0
                )
            }

            if (specChartViewData != null) {
                adapter!!.addItem(
                    SpecChartItem(
                        specChartViewData!!.title
                    ),
                    0,
                    DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics),
                    0
                )
                adapter!!.addItem(Divider(), 0, DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics), 0)
            }

            // The store stock query row depends only on the intelligent stock feature flag. It is
            // followed by its own divider.
            if (AppConfig.getFeatureConfig().intelligentStockConfig) {
                adapter!!.addItem(
                    StoreStockQuery(
                        getString(R.string.store_stock_query_title)
                    ),
                    0,
                    DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics),
                    0
                )
                adapter!!.addItem(Divider(), 0, DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics), 0)
            }

            // The delivery row is always added. It carries the pay profile types and the
            // free-shipping tag.
            val payProfileInfo = PayProfileInfo()
            payProfileInfo.payProfileTypeList = salePageWrapper!!.payProfileTypeList
            payProfileInfo.freeShippingTag = salePageWrapper!!.freeShippingTag
            adapter!!.addItem(
                payProfileInfo,
                0,
                DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics),
                0
            )

            // Example: seven applicable activities give a header with count 7 that holds all
            // seven, followed by five detail rows.
            if (applicableActivityDetails.size > 0) {
                val activityHeader = ApplicableActivityHeader(0)
                activityHeader.count = applicableActivityDetails.size
                activityHeader.details = applicableActivityDetails
                adapter!!.addItem(activityHeader, 0, DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics), 0)

                // At most the first five activities are listed
                val detailItems = ArrayList<ApplicableActivityDetailItem>()
                val shownCount = Math.min(5, applicableActivityDetails.size)
                for (index in 0 until shownCount) {
                    detailItems.add(ApplicableActivityDetailItem(applicableActivityDetails[index]))
                }
                // Detail rows are appended straight to the data source instead of through addItem.
                // A matching 8 dp Margin is therefore appended for each one, so the margins grow
                // in step with the items.
                adapter!!.dataSource.items.addAll(detailItems)
                for (index in 0 until detailItems.size) {
                    adapter!!.margins.add(
                        ProductBaseAdapter.Margin(0, DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics), 0)
                    )
                }
            }

            // Add-ons appear only when the list is non-empty. Each entry is converted by
            // SalePageAddOnsMapper through a stream and collected into a list, and addOnsCount is
            // passed separately.
            if (addOnsInfo != null && addOnsInfo!!.addOnsList.size != 0) {
                adapter!!.addItem(
                    AddOns(
                        salePageId,
                        addOnsInfo!!.addOnsCount,
                        addOnsInfo!!.addOnsList.stream().map(SalePageAddOnsMapper()).collect(Collectors.toList())
                    ), 0, DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics), 0
                )
            }

            // Brand tags come from the host activity and are keyed by the sale page id as a
            // string.
            if (!productPageActivity.brandTags.isEmpty()) {
                adapter!!.addItem(
                    BrandTags(
                        salePageId.toString(),
                        productPageActivity.brandTags
                    ), 0, DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics), 0
                )
            }

            if (ads != null && ads!!.size != 0 || descriptions != null && descriptions!!.size != 0) {

                if (ads != null && ads!!.size != 0) {
                    // Each ad is followed by a newline, and the trailing one is then removed, so
                    // ["A", "B"] becomes "A\nB".
                    val adMessageBuilder = StringBuilder()
                    for (singleAd in ads!!) {
                        adMessageBuilder.append(singleAd)
                        adMessageBuilder.append("\n")
                    }
                    // Remove last "\n"
                    adMessageBuilder.deleteCharAt(adMessageBuilder.length - 1)
                    val adsProduct = ProductAd()
                    adsProduct.ad = adMessageBuilder.toString()
                    adapter!!.addItem(adsProduct, 0, DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics), 0)
                }

                // Adds a features header, then one dotted row per description with 8 dp spacing.
                if (descriptions != null && descriptions!!.size != 0) {
                    adapter!!.addItem(
                        SimpleHeader(getString(R.string.product_features)),
                        0,
                        DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                        0
                    )
                    for (descriptionAd in descriptions!!) {
                        adapter!!.addItem(
                            DottedText(descriptionAd), 0,
                            DisplayUtils.dpToPx(8f, requireContext().resources.displayMetrics), 0
                        )
                    }
                }
            }

            // Smart tags need non-null data with at least one tag.
            if (smartTagData != null && smartTagData!!.tags.isNotEmpty()) {
                adapter!!.addItem(
                    SmartTagModule(smartTagData!!.tags, salePageId),
                    0,
                    DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                    0
                )
            }

            // The recommendation module's visibility LiveData is read once here, while the list is
            // built, and its value is cast to Boolean.
            if (firstScreenViewModel!!.recommendModule.uiState.isVisible.value as Boolean) {
                adapter!!.addItem(
                    RecommendProduct(firstScreenViewModel!!.recommendModule.recommendData),
                    0,
                    DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                    0
                )
            }

            // Staff outfits use StaffOutfitClickListener. The trend outfits below use the same
            // item class, but with AdditionalOutfitClickListener and a title chosen by the
            // additional-buy-items feature flag.
            if (staffRecommendedOutfits != null && !staffRecommendedOutfits!!.isEmpty()) {
                adapter!!.addItem(
                    StaffRecommendedOutfits(
                        getString(R.string.jp_staff_recommended_outfits), staffRecommendedOutfits!!,
                        StaffOutfitClickListener(this)
                    ),
                    0,
                    DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                    0
                )
            }

            if (!trendRecommendedOutfits!!.isEmpty()) {
                adapter!!.addItem(
                    StaffRecommendedOutfits(
                        if (AppConfig.getFeatureConfig().enableShowAdditionalBuyItems) {
                            // Title used when additional buy items are enabled.
                            getString(R.string.tw_staff_recommended_outfits)
                        } else {
                            getString(R.string.staff_recommended_outfits)
                        },
                        trendRecommendedOutfits!!,
                        AdditionalOutfitClickListener(this)
                    ),
                    0,
                    DisplayUtils.dpToPx(32f, requireContext().resources.displayMetrics),
                    0
                )
            }

            // The activity serves as the adapter's view model store owner
            adapter!!.viewModelStoreOwner = requireActivity()

            // Add PlzPullUp to bottom
            adapter!!.addItem(
                PleasePullUp().apply { showPlzPullUpText = true }, 0,
                0,
                0
            )

            // Each handler wraps this fragment, so adapter callbacks reach the fragment's fields
            // and listeners.
            adapter!!.productListener = ProductActionHandler(this)

            adapter!!.productPageListener = ProductPageActionHandler(this)

            adapter!!.firstScreenListener = FirstScreenActionHandler(this)

            adapter!!.optionsListener = OptionsActionHandler(this)

            // The adapter is attached only after every item, listener and the view model store
            // owner are in place. notifyDataSetChanged then binds the full list.
            recyclerView!!.adapter = adapter
            // Scroll listeners and the item decoration are appended rather than replaced, so this
            // block expects to run once per recycler view.
            recyclerView!!.scrollListeners.add(ScrollPositionListener())
            // ViewPagerScrollListener receives this fragment.
            recyclerView!!.scrollListeners.add(ViewPagerScrollListener(this))
            recyclerView!!.addItemDecoration(ItemDecoration())
            adapter!!.notifyDataSetChanged()

        }
    }

    /**
     * Page index from the last request-code-1 result. It is kept so onResume can pass it again as
     * the change payload.
     */
    var resultPageIndex = 0

    /**
     * On RESULT_OK for request code 1, stores the returned page index, which defaults to 0. It
     * then notifies every row with that index as payload, so holders can rebind partially. data is
     * dereferenced with !!, so a successful result must carry an intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            resultPageIndex = data!!.getIntExtra("resultExtraPageIndex", 0)
            adapter!!.notifyItemRangeChanged(0, adapter!!.dataSource.getItemCount(), resultPageIndex)
        }
    }

    /**
     * Takes each listener from the host context only when the context implements that interface.
     * onDetach clears all three.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProductListener) {
            productListener = context
        }
        if (context is FirstScreenListener) {
            firstScreenListener = context
        }
        if (context is ProductPageListener) {
            productPageListener = context
        }
    }

    /**
     * Inflates the layout, gives the recycler view a vertical LinearLayoutManager and creates an
     * empty adapter. All of this must come before onViewCreated, which fills the adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the same instances are shared with the host and outlive a
        // recreated fragment view.
        firstScreenViewModel =
            ViewModelProvider(requireActivity()).get(FirstScreenViewModel::class.java)
        pageViewModel = ViewModelProvider(requireActivity()).get(PageViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_product_first_screen, container, false)

        recyclerView = view.findViewById(R.id.fragment_product_first_screen_recyclerview)
        recyclerView!!.layoutManager = LinearLayoutManager(context)

        // Created empty. Registrations and items are added later in initProductContent.
        adapter = ProductFirstScreenAdapter()
        return view
    }

    /**
     * Drops the host references so they are not used after detach.
     */
    override fun onDetach() {
        super.onDetach()
        productListener = null
        firstScreenListener = null
        productPageListener = null
    }

    /**
     * On every resume, refreshes the page view model and notifies every row again, with the last
     * result page index as payload.
     */
    override fun onResume() {
        super.onResume()
        pageViewModel!!.refresh()
        adapter!!.notifyItemRangeChanged(0, adapter!!.dataSource.getItemCount(), resultPageIndex)
    }

    /**
     * Saves the computed scroll offset and the cached pager height. After recreation,
     * isScrolledPastViewPager can then work before the pager is measured again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SCROLL_Y_KEY, recyclerView!!.computedScrollY)
        outState.putInt(VIEWPAGER_HEIGHT_KEY, recyclerView!!.viewPagerCacheHeight)
    }

    /**
     * Builds the list first, then observes the sale-page data with SalePageObserver. The view
     * lifecycle is the observer's owner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProductContent()
        (firstScreenViewModel!!.salePageData.value as MutableLiveData<SalePageWrapper>).observe(
            viewLifecycleOwner,
            SalePageObserver(this)
        )
        firstScreenViewModel!!.recommendModule.uiState.isVisible.observe(viewLifecycleOwner, RecommendObserver(this))
    }

    /**
     * Restores the values written by onSaveInstanceState, and does nothing when the bundle is null
     * on first creation. This runs after onViewCreated, so the restored values replace any set
     * while the list was built.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            recyclerView!!.computedScrollY = it.getInt(SCROLL_Y_KEY)
            recyclerView!!.viewPagerCacheHeight = it.getInt(VIEWPAGER_HEIGHT_KEY)
        }
    }
}
