/*
 * Binds one ProductInfo into the product page header: image pager with page indicator, video
 * button, title, tags, price, on-sale date, favorite box, exclusion notes, points-pay tags, sold
 * and stock counts, shipping text, buyer list, review header, virtual-product note and sale page
 * groups. bindData works through these sections from top to bottom. It reads only the passed
 * ProductInfo and AppConfig flags and sets visibility and text on one shared binding. Shipping
 * text goes through setShippingType and setShippingInfo, and booking text comes from
 * getBookingDescription. The pager indicator is driven by IndicatorChangeListener and
 * startIndicatorFadeOut, which share indicatorAnimator so only one fade is pending at a time.
 */
package productpage

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import basemodule.ColorRes
import basemodule.StringRes
import clickaction.ProductInfoClickListener
import clickaction.ProductLinkClickListener
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import com.torlanix.utils.DateRange
import com.torlanix.utils.DateRangeUtils
import databinding.ProductPageBinding
import dateformat.DateFormatter
import dimen.DimensionUtils.dpToPx
import featuretoggle.FeatureToggle
import imageslider.ImageItem
import priceformat.PointsPayTag
import priceformat.PriceFormatter
import app.productcard.ProductCardConfig
import productimage.ProductImageAdapter
import productinfo.BookingDateInfo
import productinfo.BookingDateType
import productinfo.ProductInfo
import resources.AppInstances
import productmodule.StringRes2
import productscreen.ProductSelectionAdapter
import regularorder.RegularOrderClickListener
import review.ReviewTextFormatter
import textutil.RatingFormatter
import textutil.UrlParser
import timeutil.TimeWrapper
import display.DisplayUtils
import viewholder.BaseViewHolder
import app.product.ProductType as VirtualProductDisplayType

/**
 * Keeps one image adapter and one page change listener for its whole life. Each bindData call
 * refills them instead of creating new ones, so the pager's current page carries over from one
 * bind to the next.
 */
class ProductInfoViewHolder constructor(itemView: View) : BaseViewHolder<ProductInfo>(itemView) {
    /**
     * Copied into imageAdapter at the start of every bindData, so a new value takes effect only on
     * the next bind.
     */
    var adapterListener: ProductImageAdapter.Listener? = null
    var eventListener: ProductPageCallback? = null
    private val context = itemView.context
    /**
     * bind wraps the already inflated itemView; nothing is inflated here.
     */
    private val binding = ProductPageBinding.bind(itemView)
    /**
     * Its imageList is cleared and refilled on every bind, then notifyDataSetChanged makes the
     * pager redraw.
     */
    private val imageAdapter = ProductImageAdapter()
    /**
     * A single instance whose pageCount bindData updates before registering it with the pager.
     */
    private val pageChangeListener = IndicatorChangeListener()
    /**
     * Shared by startIndicatorFadeOut and IndicatorChangeListener. Each cancels the current
     * animator before starting or skipping a fade, so at most one fade is ever scheduled.
     */
    var indicatorAnimator: ObjectAnimator? = null
    /**
     * Read in IndicatorChangeListener.onPageSelected, where it is cast to ProductSelectionAdapter.
     * Any other implementation assigned here would throw ClassCastException on the next page
     * selection.
     */
    var selectionListener: OnSelectionChangedListener? = null
    var onIndexChanged: ((Int) -> Unit)? = null

    /**
     * Fills every section from infoData in a fixed order, top to bottom. Later sections reuse
     * values taken earlier, such as the title, saleProductId, isPointPayProduct and the points-pay
     * type view that the stock text is anchored to.
     */
    override fun bindData(infoData: ProductInfo) {
        val imageList = infoData.mainImageList
        val productBadges = infoData.displayTagList ?: emptyList()

        binding.run {

            // With the brand badge flag on, the indicator text takes the configured color string,
            // or black when none is set, and setBackgroundResource(0) removes its background.
            if (AppConfig.isBrandBadgeEnabled.value) {
                viewholderProductPagerIndicator.run {
                    setTextColor(
                        AppConfig.brandBadgeColor.value?.let { Color.parseColor(it) } ?: Color.BLACK
                    )
                    setBackgroundResource(0)
                }
            }

            // Image slider
            startIndicatorFadeOut()

            // Must already be set on the holder, because only the value present at bind time
            // reaches the adapter.
            imageAdapter.listener = adapterListener

            // only the first image carries the product badge
            val images = imageList.mapIndexed { index, salePageImage ->
                ImageItem(
                    salePageImage.PicUrl,
                    if (index == 0) {
                        listOf(DisplayTagUtils.getProductBadgeImageUrl(productBadges))
                    } else {
                        emptyList()
                    },
                    false,
                    ImageView.ScaleType.FIT_CENTER,
                )
            }

            // Clearing before addAll replaces the list rather than appending to it, so images from
            // a previous product never linger.
            imageAdapter.imageList.clear()
            imageAdapter.imageList.addAll(images)
            imageAdapter.notifyDataSetChanged()
            // With no images the whole pager is hidden instead of showing an empty page.
            if (images.isEmpty()) {
                viewholderProductPagerPager.visibility = View.GONE
            } else {
                viewholderProductPagerPager.visibility = View.VISIBLE
            }

            // Must be set before the direct onPageSelected call below, which prints position + 1
            // over this count.
            pageChangeListener.pageCount = imageList.size

            // Keep the current page, limited to the last image
            val currentItem = if (viewholderProductPagerPager.currentItem >= imageList.size)
                // Keeps the page the pager already showed, clamped to the last image. A pager on
                // index 6 with 4 images moves to 3, and the indicator reads "4/4". With no images,
                // lastIndex is -1 and the indicator reads "0/0".
                imageList.lastIndex else viewholderProductPagerPager.currentItem

            // Reassigning the adapter on each bind makes the pager rebuild from the refilled list
            // before setCurrentItem restores the page.
            viewholderProductPagerPager.apply {
                adapter = imageAdapter
                addOnPageChangeListener(pageChangeListener)
                setCurrentItem(currentItem)
            }
            // Called directly because ViewPager reports onPageSelected only when the page actually
            // changes. This call refreshes the indicator text and the stored image position even
            // when the page stays the same.
            pageChangeListener.onPageSelected(currentItem)

            // Link Video
            val videoUrl = infoData.productVideoUrl ?: infoData.youtubeUrl
            // productVideoUrl is preferred and youtubeUrl is the fallback. The button shows only
            // when the chosen URL is neither null nor blank.
            if (!videoUrl.isNullOrBlank()) {
                // The click listener is attached only when the feature toggle reports disabled,
                // but the button is made visible in both cases.
                if (FeatureToggle.current.isEnabled().not()) {
                    viewholderProductPagerYoutubeButton.setOnClickListener(
                        ProductInfoClickListener(this@ProductInfoViewHolder, infoData, 2)
                    )
                }
                viewholderProductPagerYoutubeButton.visibility = View.VISIBLE
            } else {
                viewholderProductPagerYoutubeButton.visibility = View.GONE
            }

            // Title
            val title = infoData.title
            // The title is shown after passing through UrlParser.parse. The raw title is kept for
            // the favorite box below.
            viewholderProductPagerTitleTextview.text = UrlParser.parse(title)

            // Tag
            if (infoData.tagList.isNullOrEmpty() || AppConfig.isHideTagEnabled.value) {
                // Hidden when there are no tags or the hide-tag config is on. Otherwise each tag
                // string becomes a view tag through PriceFormatter.createTag.
                viewholderProductPagerTagLinearlayout.visibility = View.GONE
            } else {
                viewholderProductPagerTagLinearlayout.run {
                    setTags(infoData.tagList.map { PriceFormatter.createTag(it) })
                    visibility = View.VISIBLE
                }
            }

            // Price
            viewholderProductPagerPriceLayout.run {
                // Without SKU property sets, the product's own min, max and suggested prices are
                // used unchanged, with a null label. With sets, each SKU's id, price and suggested
                // price go to PricePromotionMapper, together with the promotions and the converted
                // promotion prices.
                val promotionInfo = if (infoData.skuPropertySets.isEmpty()) {
                    SkuPromotionPriceInfo(
                        emptyList(),
                        infoData.minPrice,
                        infoData.maxPrice,
                        infoData.minSuggestPrice,
                        infoData.maxSuggestPrice,
                        null
                    )
                } else {
                    val skuPriceInfo =
                        SkuPriceInfo(infoData.skuPropertySets.map {
                            SkuProperty(
                                it.SaleProductSKUId,
                                it.Price,
                                it.SuggestPrice,
                            )
                        })
                    // Promotions are checked against the current clock and the campaign expiry
                    // minutes from ProductCardConfig. The same product data can therefore yield
                    // different prices at different times.
                    PricePromotionMapper().mapSkuPromotionPrice(
                        skuPriceInfo,
                        infoData.promotionList ?: emptyList(),
                        infoData.promotionPriceList?.map { it.toSkuPricePromotion() } ?: emptyList(),
                        System.currentTimeMillis(),
                        ProductCardConfig(this.context).campaignExpiredMinute(),
                    )
                }
                // Only the first points-pay pair reaches the price layout. When the list is empty,
                // both the points price and the points value are null.
                val pointsPairties = infoData.pointsPayPairsList.firstOrNull()
                // Multi-SKU products show a range from min to max with suggested bounds.
                // Single-SKU products show only the min price and min suggested price.
                if (infoData.isMultiSku) {
                    setPriceRange(
                        promotionInfo.minPrice,
                        promotionInfo.maxPrice,
                        promotionInfo.minSuggestPrice,
                        promotionInfo.maxSuggestPrice,
                        pointsPairties?.pairsPrice,
                        pointsPairties?.pairsPoints,
                        promotionInfo.label
                    )
                } else {
                    setPrice(
                        promotionInfo.minPrice,
                        promotionInfo.minSuggestPrice,
                        pointsPairties?.pairsPrice,
                        pointsPairties?.pairsPoints,
                        promotionInfo.label
                    )
                }
            }

            // OnSale
            val startTime = TimeWrapper(infoData.startTime.timeLong).value
            val endTime = TimeWrapper(infoData.endTime.timeLong).value

            // Carries the has-start and has-end flags along with both times, so the range check
            // knows which bounds are real.
            val dateRange = DateRange(
                startTime,
                endTime,
                infoData.hasStartTime,
                infoData.hasEndTime
            )

            // The on-sale text shows only when the range check passes and a start time exists. The
            // start date, formatted with its year, fills the product_onsale_title template.
            if (DateRangeUtils.isInRange(dateRange, context) && infoData.hasStartTime) {
                val onSaleTimeFormat = context.getString(StringRes2.product_onsale_title)
                val formatStartDate = DateFormatter(startTime).apply { formatWithYear = true }
                // %s in the template takes the DateFormatter object's toString output.
                val onSaleTimeString = String.format(onSaleTimeFormat, formatStartDate)
                viewholderProductPagerOnsaleTextview.text = onSaleTimeString
                viewholderProductPagerOnsaleContainer.visibility = View.VISIBLE
                viewholderProductPagerOnsaleTextview.visibility = View.VISIBLE
            }

            // Favorite
            val isInvisible = infoData.isFavoriteHidden
            val saleProductId = infoData.salePageId
            // A hidden favorite box skips all setup. Otherwise it receives its tracking labels,
            // then the title (empty if null), the price as a Double, null for the third field and
            // the first image URL (empty if there is none).
            viewholderProductPagerFavoritePopBox.run {
                if (isInvisible) {
                    visibility = View.GONE
                } else {
                    setFrom(context.getString(StringRes.ga_data_category_favorite_product_page))
                    setViewType(context.getString(StringRes.fa_sale_page))
                    setSaleProductInfo(
                        title ?: "",
                        infoData.price.toDouble(),
                        null,
                        infoData.mainImageList.firstOrNull()?.PicUrl.orEmpty()
                    )
                    // Passes the same sale page id that the review header and sale page groups use
                    // below.
                    setSalePageId(saleProductId, false)
                }
            }

            // purchase threshold
            if (infoData.isPurchaseExtraThreshold) {
                // Needs both the threshold flag and a non-null threshold price. The price is
                // formatted with its currency symbol and inserted into the annotation template.
                infoData.purchaseExtraThresholdPrice?.let {
                    val extraThresholdText = context.getString(StringRes2.product_annotation_purchase_extra_threshold)
                    val extraThresholdString =
                        String.format(
                            extraThresholdText,
                            PriceFormatter.formatPrice(it).apply { showCurrencySymbol = true }.toString()
                        )
                    viewholderProductPagerPurchaseExtraThresholdLayout.visibility = View.VISIBLE
                    viewholderProductPagerPurchaseExtraThresholdTextview.text = extraThresholdString
                }
            }

            // exclude
            val isPointPayProduct = infoData.isPointsPay
            val excludeEcoupon = infoData.isExcludeEcoupon
            val isShowExcludePurchaseExtraThresholdDetail = infoData.isPurchaseExtraThreshold
            // Coupon or threshold exclusion on a points-pay product shows both layouts with the
            // points-pay wording. The same exclusion without points pay shows only the exclude
            // layout. Points pay alone shows only the detail line, using the ..._and_ecoupon_...
            // string. Every other case hides both.
            viewholderProductPagerExcludeEcouponDetailTextview.apply {
                when {
                    (excludeEcoupon || isShowExcludePurchaseExtraThresholdDetail) -> {
                        if (isPointPayProduct) {
                            viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                            viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                            setText(StringRes2.product_plus_exclude_promotion_when_is_point_pay_product)
                        } else {
                            viewholderProductPagerExcludeEcouponLayout.visibility = View.VISIBLE
                            viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
                        }
                    }
                    isPointPayProduct -> {
                        viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                        viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.VISIBLE
                        setText(StringRes2.product_plus_exclude_promotion_and_ecoupon_when_is_point_pay_product)
                    }
                    else -> {
                        viewholderProductPagerExcludeEcouponLayout.visibility = View.GONE
                        viewholderProductPagerExcludeEcouponDetailLayout.visibility = View.GONE
                    }
                }
            }

            val isLoyaltyPoint = infoData.isExcludeLoyaltyPoint

            viewholderProductPagerExcludeLoyaltyPointLayout.apply {
                // Shown only when the product is excluded from loyalty points and is not a
                // points-pay product.
                if (isLoyaltyPoint && !isPointPayProduct) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // Loyalty Point
            val pointPayType = viewholderProductPointsPayType
            val pointsPayTitle = viewholderProductPointsPayTitle
            val pairsInfo = infoData.pointsPayPairsList
            // Each points-pay pair becomes one tag. Its component1 and component2 fill the values
            // around the localized points label, drawn at size 12 with the black-94 text and
            // black-20 colors.
            if (isPointPayProduct) {
                pointsPayTitle.visibility = View.VISIBLE
                pointPayType.visibility = View.VISIBLE
                viewholderProductPointsPayType.run {
                    val holderContext = this@ProductInfoViewHolder.context
                    setPointsPayTags(
                        12f,
                        holderContext.getColor(ColorRes.cms_color_black_20),
                        holderContext.getColor(ColorRes.cms_color_black_94),
                        pairsInfo.map { pair ->
                            PointsPayTag.create(
                                pair.component1(),
                                holderContext.getString(StringRes.points),
                                pair.component2()
                            )
                        },
                        holderContext.getColor(ColorRes.cms_color_black_94)
                    )
                }
            } else {
                pointsPayTitle.visibility = View.GONE
                pointPayType.visibility = View.GONE
            }

            // Data Area
            val productType = infoData.statusDef
            val isAlreadySold = infoData.isShowSoldQty
            val alreadySoldTextView = viewholderProductSoldAmountTextview
            // The sold count shows when isShowSoldQty is set, converted to a string and inserted
            // into the product_already_sold template.
            if (isAlreadySold) {
                alreadySoldTextView.visibility = View.VISIBLE
                val alreadyText = alreadySoldTextView.context.getString(StringRes2.product_already_sold)
                val message = String.format(alreadyText, infoData.soldQty.toString())
                alreadySoldTextView.text = message
            } else {
                alreadySoldTextView.visibility = View.GONE
            }

            val stockTextView = viewholderProductStockTextview
            // Stock shows only for single-SKU products that have the stock flag, a positive
            // quantity and a statusDef other than "NoStart". Zero or negative stock hides it.
            if (infoData.isShowStockQty && !infoData.isMultiSku) {
                val amount = infoData.stockQty
                if (amount > 0 && "NoStart" != productType) {
                    val message = context.getString(StringRes2.product_stock_qty)
                    val formatMsg = String.format(message, amount.toString())
                    stockTextView.text = formatMsg
                    stockTextView.visibility = View.VISIBLE

                    // The stock text's top is re-anchored on every bind: 2dp under the sold text
                    // when that is shown, otherwise 12dp under the points-pay type view. clone
                    // copies the layout's current constraints first, so applyTo changes only this
                    // one connection and leaves all other constraints as they were.
                    if (isAlreadySold) {
                        val topView = stockTextView.id
                        val bottomView = alreadySoldTextView.id
                        val marginTop = dpToPx(AppInstances.applicationContext, 2f)
                        ConstraintSet().apply {
                            clone(viewholderProductPagerLayout)
                            connect(topView, ConstraintSet.TOP, bottomView, ConstraintSet.BOTTOM, marginTop)
                            applyTo(viewholderProductPagerLayout)
                        }
                    } else {
                        val topView = stockTextView.id
                        val bottomView = pointPayType.id
                        val marginTop = dpToPx(AppInstances.applicationContext, 12f)
                        ConstraintSet().apply {
                            clone(viewholderProductPagerLayout)
                            connect(topView, ConstraintSet.TOP, bottomView, ConstraintSet.BOTTOM, marginTop)
                            applyTo(viewholderProductPagerLayout)
                        }
                    }
                } else {
                    stockTextView.visibility = View.GONE
                }
            } else {
                stockTextView.visibility = View.GONE
            }

            // region Shipping Info
            if (!infoData.majorList.isNullOrEmpty() && infoData.shippingDisplayMode == 0) {
                // Only the first majorList entry drives the shipping text, and only when the list
                // is non-empty and shippingDisplayMode is 0.
                val sp = infoData.majorList.firstOrNull()
                val shippingType = sp?.ShippingTypeDef
                val isBooking = infoData.isBooking
                // In types 1, 2, 3, 4 and 6, a booking product uses getBookingDescription for the
                // info line. Type 5 ignores isBooking, and types 7 and 8 fill their own order-type
                // views.
                when (shippingType) {
                    1 -> {
                        if (isBooking) {
                            setShippingInfo(getBookingDescription(infoData))
                        }
                    }
                    2 -> {
                        if (isBooking) {
                            val shippingType = context.getString(StringRes2.product_shipping_type_pre_order)
                            setShippingType(shippingType)
                            setShippingInfo(getBookingDescription(infoData))
                        } else {
                            // Without a ShippingDate this branch sets neither line.
                            sp?.ShippingDate?.let {
                                val formatArray = arrayOf(DateFormatter(it).toString())
                                val shippingType =
                                    context.getString(StringRes2.product_shipping_type_pre_order)
                                setShippingType(shippingType)
                                val shippingStringButNotFormat =
                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type2)
                                // The spread passes the single formatted date as the template's
                                // only argument.
                                val shippingInfo = String.format(shippingStringButNotFormat, *formatArray)
                                setShippingInfo(shippingInfo)
                            }
                        }
                    }
                    3 -> {
                        if (isBooking) {
                            setShippingInfo(getBookingDescription(infoData))
                            val shippingType = context.getString(StringRes2.product_shipping_type_customize)
                            setShippingType(shippingType)
                        } else if (sp?.ShippingWaitingDays == null) {
                            val shippingType =
                                context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_not_set)
                            setShippingType(shippingType)
                        } else {
                            val shippingInfo =
                                context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_or_type6)
                            val shippingInfoFormat = String.format(shippingInfo, sp.ShippingWaitingDays)
                            setShippingInfo(shippingInfoFormat)
                        }
                    }
                    4 -> {
                        if (isBooking) {
                            setShippingInfo(getBookingDescription(infoData))
                        } else {
                            val shippingInfo = context.getString(StringRes2.product_annotaion_shippingInfo_for_type4)
                            setShippingInfo(shippingInfo)
                        }
                        // Type 4 always sets the specify type line, whether or not the product is
                        // a booking.
                        val shippingType = context.getString(StringRes2.product_shipping_type_specify)
                        setShippingType(shippingType)
                    }
                    5 -> {
                        // Needs a ShippingDate. The start and end dates are passed as
                        // DateFormatter objects, so String.format inserts their toString output.
                        if (sp?.ShippingDate != null) {
                            val formatArray = arrayOf(
                                DateFormatter(sp.ShippingDate),
                                DateFormatter(sp.ShippingEndDate)
                            )
                            val shippingType =
                                context.getString(StringRes2.product_shipping_type_pre_order)
                            setShippingType(shippingType)
                            val shippingStringButNotFormat =
                                context.getString(StringRes2.product_annotaion_shippingInfo_for_type5)
                            val shippingInfo = String.format(shippingStringButNotFormat, *formatArray)
                            setShippingInfo(shippingInfo)
                        }
                    }
                    6 -> {
                        if (isBooking) {
                            val shippingType =
                                context.getString(StringRes2.product_shipping_type_pre_order)
                            setShippingType(shippingType)
                            setShippingInfo(getBookingDescription(infoData))
                        } else {
                            // Unlike type 3, the not-set string here goes to the info line, not
                            // the type line.
                            if (sp?.ShippingWaitingDays == null) {
                                val shippingType =
                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type6_not_set)
                                setShippingInfo(shippingType)
                            } else {
                                val shippingType =
                                    context.getString(StringRes2.product_shipping_type_pre_order)
                                setShippingType(shippingType)
                                val shippingInfo =
                                    context.getString(StringRes2.product_annotaion_shippingInfo_for_type3_or_type6)
                                val shippingInfoFormat =
                                    String.format(shippingInfo, sp.ShippingWaitingDays)
                                setShippingInfo(shippingInfoFormat)
                            }
                        }
                    }
                    // regular order
                    7 -> {
                        val provider = RegularOrderProvider.GameBall
                        val regularOrderType = productWhatIsThisOrder
                        val regularOrderDescription = productOrderTypeDescription
                        val regularOrderDivider = productRegularOrderDivider
                        val regularOrderTitle = regularOrderInstructionTitle
                        regularOrderType.visibility = View.VISIBLE
                        regularOrderDescription.visibility = View.VISIBLE
                        regularOrderType.text = context.getString(StringRes2.product_what_is_regular_order)
                        // The GameBall provider gets a 14-size title, a 12-size v2 description,
                        // the instruction title with its click listener, and the divider. Any
                        // other provider hides the divider and instruction title and shows the
                        // older description at size 14.
                        if (infoData.regularOrderProvider == provider) {
                            regularOrderType.setTextColor(context.getColor(ColorRes.cms_text_default_color))
                            // DisplayUtils converts the size against the display metrics, and the
                            // result is set as a size in pixels.
                            regularOrderType.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                DisplayUtils.dpToPx(14f, context.resources.displayMetrics).toFloat())
                            regularOrderDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                DisplayUtils.dpToPx(12f, context.resources.displayMetrics).toFloat())
                            regularOrderDescription.text =
                                context.getString(StringRes2.product_regular_order_description_v2)
                            regularOrderTitle.visibility = View.VISIBLE
                            regularOrderTitle.setOnClickListener(
                                RegularOrderClickListener(this@ProductInfoViewHolder, 1))
                            regularOrderDivider.visibility = View.VISIBLE
                        } else {
                            regularOrderDivider.visibility = View.GONE
                            regularOrderTitle.visibility = View.GONE
                            regularOrderDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                DisplayUtils.dpToPx(14f, context.resources.displayMetrics).toFloat())
                            regularOrderDescription.text =
                                context.getString(StringRes2.product_regular_order_description)
                            // The regular order type line and its frequency text appear only when
                            // the entry carries OrderFrequencySelectionDesc.
                            if (sp?.OrderFrequencySelectionDesc != null) {
                                val shippingInfo = context.getString(StringRes2.product_shipping_type_regular_order)
                                setShippingType(shippingInfo)
                                val orderFcyDesc = sp.OrderFrequencySelectionDesc
                                setShippingInfo(orderFcyDesc)
                            }
                        }
                    }
                    // partial pickup
                    8 -> {
                        val pickupTitle = productWhatIsThisOrder
                        val pickupDescription = productOrderTypeDescription
                        pickupTitle.visibility = View.VISIBLE
                        pickupDescription.visibility = View.VISIBLE
                        pickupTitle.text = context.getString(StringRes2.product_partial_pickup_expire_title)
                        val pickupPeriodDays = sp!!.PickupPeriodDays

                        // A negative PickupPeriodDays selects the first pair of texts. Zero or
                        // more selects the expire-description texts that include the day count.
                        if (pickupPeriodDays < 0) {
                            if (infoData.isMultiSku) {
                                pickupDescription.text =
                                    context.getString(StringRes2.product_partial_pickup_no_expired_date_no_sku_description)
                            } else {
                                val defaultText =
                                    context.getString(StringRes2.product_partial_pickup_deadline_description_unlimit)

                                // The CartonQty of the first SKU set fills the placeholder, or "0"
                                // when there are no sets.
                                val qty = when {
                                    infoData.skuPropertySets.isNotEmpty() -> {
                                        infoData.skuPropertySets.first().CartonQty.toString()
                                    }
                                    else -> {
                                        "0"
                                    }
                                }

                                // findPlaceholders gives the offset where each argument will start
                                // in the formatted message, and the span covers that offset plus
                                // the argument's length. For example, an offset of 5 with qty "24"
                                // colors characters 5 and 6 red.
                                UrlParser.findPlaceholders(defaultText, qty).first().run {
                                    val qtyStartIndex = this
                                    val qtyEndIndex = this + qty.length

                                    // The message is formatted with the same qty used to find the
                                    // offsets, so the span lines up with the final text.
                                    val message = String.format(defaultText, qty)
                                    val content = SpannableStringBuilder(message)
                                    val spanColor = ContextCompat.getColor(context, ColorRes.cms_color_regularRed)

                                    content.setSpan(
                                        ForegroundColorSpan(spanColor),
                                        qtyStartIndex,
                                        qtyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    pickupDescription.text = content
                                }
                            }
                        } else {
                            if (infoData.isMultiSku) {
                                val alestText =
                                    context.getString(StringRes2.product_partial_pickup_expire_description_has_sku)
                                val expireDateText: String =
                                    String.format(context.getString(StringRes.unit_days), pickupPeriodDays)

                                (UrlParser.findPlaceholders(alestText, expireDateText).firstOrNull() ?: 0).run {
                                    val dateStartIndex = this
                                    // The end offset is the start plus the length of the day text,
                                    // so the whole "n days" string is colored.
                                    val dateEndIndex = this + expireDateText.length

                                    val message = String.format(alestText, expireDateText)
                                    val content = SpannableStringBuilder(message)

                                    val spanColor = context.getColor(ColorRes.cms_color_regularRed)
                                    content.setSpan(
                                        ForegroundColorSpan(spanColor),
                                        dateStartIndex,
                                        dateEndIndex,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    pickupDescription.text = content
                                }
                            } else {
                                val alestText =
                                    context.getString(StringRes2.product_partial_pickup_expire_description_no_sku)

                                val qtyCartonText: String = when {
                                    infoData.skuPropertySets.isNotEmpty() -> {
                                        infoData.skuPropertySets[0].CartonQty.toString()
                                    }
                                    else -> {
                                        "0"
                                    }
                                }

                                // The day count is put through the unit_days template before being
                                // placed in the description.
                                val expireDate =
                                    String.format(context.getString(StringRes.unit_days), pickupPeriodDays)
                                // Positions come back in argument order: index 0 for the carton
                                // quantity and index 1 for the day text. Each range needs its own
                                // ForegroundColorSpan, because setting the same span object again
                                // on a Spannable only moves it.
                                UrlParser.findPlaceholders(alestText, qtyCartonText, expireDate).let { textList ->

                                    val message = String.format(alestText, qtyCartonText, expireDate)
                                    val content = SpannableStringBuilder(message)

                                    val qtyColor = ForegroundColorSpan(context.getColor(ColorRes.cms_color_regularRed))

                                    val qtyStart = textList[0]
                                    val qtyEnd = textList[0] + qtyCartonText.length
                                    content.setSpan(qtyColor, qtyStart, qtyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    val expiredDateColor =
                                        ForegroundColorSpan(context.getColor(ColorRes.cms_color_regularRed))

                                    val expiredDateStart = textList[1]
                                    val expiredDateEnd = textList[1] + expireDate.length
                                    content.setSpan(
                                        expiredDateColor,
                                        expiredDateStart,
                                        expiredDateEnd,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    pickupDescription.text = content
                                }
                            }
                        }

                        // The refund title and description show for every partial pickup product,
                        // whichever deadline branch ran above.
                        productPartialPickupLimitTitle.visibility = View.VISIBLE
                        productPartialPickupLimitDescription.visibility = View.VISIBLE
                        productPartialPickupLimitTitle.text =
                            context.getString(StringRes2.product_partial_pickup_refund_title)
                        productPartialPickupLimitDescription.text =
                            context.getString(StringRes2.product_partial_pickup_refund_description)
                    }
                }
            }
            // endregion Shipping Info

            // region Buyer list
            val buyerList = infoData.buyerListUrl
            // set click event and show textview when there are product buyer list data only
            viewholderProductPagerBuyerListTextview.run {
                // The click listener and visibility are set only for a non-empty buyer list URL,
                // which the listener receives.
                if (!buyerList.isNullOrEmpty()) {
                    setOnClickListener(
                        ProductLinkClickListener(
                            3,
                            this@ProductInfoViewHolder, buyerList
                        )
                    )
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // endregion Buyer list

            infoData.salePageReviewPreview.run {
                val reviewHeaderBinding = this@ProductInfoViewHolder.binding.productReviewHeader
                // Hide if reviews are disabled or there are none
                if (!isEnabled || reviewCount <= 0) {
                    // The header hides when reviews are disabled or the count is zero or negative.
                    // The rating and count text below are filled in either case.
                    reviewHeaderBinding.root.visibility = View.GONE
                } else {
                    reviewHeaderBinding.root.visibility = View.VISIBLE
                }
                reviewHeaderBinding.productReviewHeaderStarLevel.text = RatingFormatter.format(averageRating)
                // LinkMovementMethod makes clickable spans in the formatted count text respond to
                // taps. ReviewPreviewClickListener is handed to the formatter along with the sale
                // page id.
                reviewHeaderBinding.productReviewHeaderReviewsQty.movementMethod =
                    LinkMovementMethod.getInstance()

                reviewHeaderBinding.productReviewHeaderReviewsQty.text =
                    ReviewTextFormatter.format(
                        context,
                        reviewCount,
                        saleProductId.toString(),
                        ReviewPreviewClickListener(this@ProductInfoViewHolder, saleProductId)
                    )
            }

            // display description for virtual product
            val sp = infoData.majorList.firstOrNull()
            // The first majorList entry supplies both the product type and the virtual display
            // type. When the list is empty, both from calls receive null.
            val productTypeDef = ProductTypeDef.from(sp?.ProductTypeDef)
            val virtualProductType = VirtualProductDisplayType.fromValue(sp?.VirtualProductDisplayTypeDef)

            // The description shows only for Virtual products with the EVoucher or NFT display
            // type, each with its own text and more-text listener. Every other case hides the
            // view.
            when {
                productTypeDef == ProductTypeDef.Virtual -> {
                    customVirtualProductDescriptionView.apply {
                        when (virtualProductType) {
                            VirtualProductDisplayType.EVoucher -> {
                                visibility = View.VISIBLE
                                setDescription(
                                    this@ProductInfoViewHolder.context
                                        .getString(StringRes2.product_e_voucher_direction_description)
                                )
                                setOnClickMoreText(EVoucherDirectionListener(this@ProductInfoViewHolder))
                            }
                            VirtualProductDisplayType.NFT -> {
                                visibility = View.VISIBLE
                                setDescription(
                                    this@ProductInfoViewHolder.context
                                        .getString(StringRes2.product_nft_direction_description)
                                )
                                setOnClickMoreText(NftDirectionListener(this@ProductInfoViewHolder))
                            }
                            else -> {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                else -> {
                    binding.customVirtualProductDescriptionView.visibility = View.GONE
                }
            }

            // Group items get a listener bound to this holder, then setup fills the group list for
            // the product page type.
            salePageGroupLayout.run {
                val listener = GroupItemClickListener(this@ProductInfoViewHolder)
                setOnGroupItemClickListener(listener)
                setup(
                    saleProductId,
                    infoData.salePageGroupList,
                    SalePageGroupView.PageType.ProductPage
                )
            }
        }
    }

    /**
     * Shows the info line and sets its text. A null value leaves the line visible with empty text,
     * because TextView treats a null text as empty.
     */
    private fun setShippingInfo(value: String?) {
        binding.viewholderProductPagerShippingInfoTextview.apply {
            visibility = View.VISIBLE
            text = value
        }
    }

    /**
     * Works the same as setShippingInfo but for the type line. Both are called only from the
     * shipping block of bindData.
     */
    private fun setShippingType(value: String?) {
        binding.viewholderProductPagerShippingTypeTextview.run {
            visibility = View.VISIBLE
            text = value
        }
    }

    /**
     * When both booking dates are present, the range template is filled. Otherwise a bookingDays
     * of 0 gives the tomorrow text with no date, and any other count inserts
     * bookingDate.formatDate() into the early template.
     */
    private fun getBookingDescription(data: ProductInfo): String {
        val bookingDate = BookingDateInfo(
            data.bookingDays,
            data.bookingStartDate,
            data.bookingEndDate
        )
        // a start and an end date make a range, otherwise the earliest date is shown
        val dateType = if (data.bookingStartDate != null && data.bookingEndDate != null) {
            BookingDateType.RANGE
        } else {
            BookingDateType.EARLY
        }
        val message: String
        if (dateType == BookingDateType.RANGE) {
            val bookingDescription = context.getString(StringRes2.product_booking_date_by_range_description)
            message = String.format(bookingDescription, bookingDate.formatDate())
        } else if (data.bookingDays == 0) {
            message = context.getString(StringRes2.product_booking_date_by_early_description_tomorrow)
        } else {
            val bookingDescription = context.getString(StringRes2.product_booking_date_by_early_description)
            message = String.format(bookingDescription, bookingDate.formatDate())
        }
        return message
    }

    /**
     * Declares no members; eventListener is typed by it.
     */
    interface ProductPageCallback

    interface OnSelectionChangedListener {
    }

    /**
     * ViewPager page change listener. Handles updating indicator alpha and animation.
     */
    private inner class IndicatorChangeListener : ViewPager.OnPageChangeListener {
        /**
         * Taken once from binding; it is the same view that startIndicatorFadeOut animates.
         */
        val indicatorView = binding.viewholderProductPagerIndicator

        /** Total number of pages */
        var pageCount = 0

        /**
         * The position is zero-based, so index 2 of 5 pages shows "3/5".
         */
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            indicatorView.text = "${position + 1}/$pageCount"
            // Stores the position on the adapter's host. The cast requires selectionListener to be
            // a ProductSelectionAdapter whenever it is non-null.
            selectionListener?.let {
                (it as ProductSelectionAdapter).host.currentImagePosition = position
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            /* no-op */
        }

        /**
         * Dragging or settling cancels any pending fade and shows the indicator at full alpha.
         * Returning to idle schedules a new fade, so the indicator stays visible while the user
         * swipes and fades shortly after scrolling stops.
         */
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> startIndicatorFadeOut()
                else -> {
                    indicatorAnimator?.cancel()
                    binding.viewholderProductPagerIndicator.alpha = 1f
                }
            }
        }
    }

    /**
     * Cancels the earlier animator first so two fades never race. The new one waits 3000 ms, then
     * moves alpha from 1 to 0 over 50 ms through the View's alpha property.
     */
    private fun startIndicatorFadeOut() {
        indicatorAnimator?.cancel()
        indicatorAnimator = ObjectAnimator.ofFloat(binding.viewholderProductPagerIndicator, "alpha", 1f, 0f).apply {
            startDelay = 3000
            duration = 50
            start()
        }
    }
}
