/*
 * The views of the product page header layout (viewholder_product_pager), found once from its root.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import productpage.views.FavoritePopBox
import productpage.views.PointsPayTypeView
import productpage.views.PriceLayout
import productpage.views.TagLinearLayout
import productpage.views.VirtualProductDescriptionView
import resources.R

/**
 * Every header view is found once, when bind builds this binding, by id under a root already
 * inflated from this layout; an id that is missing or belongs to another view class makes
 * construction throw.
 */
class ProductPageBinding private constructor(val root: View) {
    val viewholderProductPagerPager: ViewPager = root.findViewById(R.id.viewholder_product_pager_pager)
    val viewholderProductPagerIndicator: TextView = root.findViewById(R.id.viewholder_product_pager_indicator)
    val viewholderProductPagerYoutubeButton: ImageView = root.findViewById(R.id.viewholder_product_pager_youtube_button)
    val viewholderProductPagerLayout: ConstraintLayout = root.findViewById(R.id.viewholder_product_pager_layout)
    val viewholderProductPagerTitleTextview: TextView = root.findViewById(R.id.viewholder_product_pager_title_textview)
    val viewholderProductPagerFavoritePopBox: FavoritePopBox = root.findViewById(R.id.viewholder_product_pager_favorite_pop_box)
    val viewholderProductPagerTagLinearlayout: TagLinearLayout = root.findViewById(R.id.viewholder_product_pager_tag_linearlayout)
    val viewholderProductPagerPriceLayout: PriceLayout = root.findViewById(R.id.viewholder_product_pager_price_layout)
    /**
     * Typed as plain View, so only View's own members such as visibility are reachable without a
     * cast; its text is in the TextView field after it.
     */
    val viewholderProductPagerOnsaleContainer: View = root.findViewById(R.id.viewholder_product_pager_onsale_container)
    val viewholderProductPagerOnsaleTextview: TextView = root.findViewById(R.id.viewholder_product_pager_onsale_textview)
    val viewholderProductPagerPurchaseExtraThresholdLayout: View =
        root.findViewById(R.id.viewholder_product_pager_purchase_extra_threshold_layout)
    val viewholderProductPagerPurchaseExtraThresholdTextview: TextView =
        root.findViewById(R.id.viewholder_product_pager_purchase_extra_threshold_textview)
    /**
     * The e-coupon exclusion comes as an outer layout and a detail layout with its own text view,
     * each found separately by id.
     */
    val viewholderProductPagerExcludeEcouponLayout: View = root.findViewById(R.id.viewholder_product_pager_exclude_ecoupon_layout)
    val viewholderProductPagerExcludeEcouponDetailLayout: View =
        root.findViewById(R.id.viewholder_product_pager_exclude_ecoupon_detail_layout)
    val viewholderProductPagerExcludeEcouponDetailTextview: TextView =
        root.findViewById(R.id.viewholder_product_pager_exclude_ecoupon_detail_textview)
    /**
     * Unlike the e-coupon group, the loyalty point exclusion has a layout here but no text field.
     */
    val viewholderProductPagerExcludeLoyaltyPointLayout: View =
        root.findViewById(R.id.viewholder_product_pager_exclude_loyalty_point_layout)
    /**
     * The points pay, sold amount and stock ids drop the pager part of the prefix, but they are
     * still looked up only under this root.
     */
    val viewholderProductPointsPayTitle: TextView = root.findViewById(R.id.viewholder_product_points_pay_title)
    val viewholderProductPointsPayType: PointsPayTypeView = root.findViewById(R.id.viewholder_product_points_pay_type)
    val viewholderProductSoldAmountTextview: TextView = root.findViewById(R.id.viewholder_product_sold_amount_textview)
    val viewholderProductStockTextview: TextView = root.findViewById(R.id.viewholder_product_stock_textview)
    val viewholderProductPagerShippingTypeTextview: TextView = root.findViewById(R.id.viewholder_product_pager_shipping_type_textview)
    val viewholderProductPagerShippingInfoTextview: TextView = root.findViewById(R.id.viewholder_product_pager_shipping_info_textview)
    /**
     * These order-type and partial pickup ids drop the viewholder prefix entirely; they must still
     * sit under the same root.
     */
    val productWhatIsThisOrder: TextView = root.findViewById(R.id.product_what_is_this_order)
    val productOrderTypeDescription: TextView = root.findViewById(R.id.product_order_type_description)
    val productRegularOrderDivider: View = root.findViewById(R.id.product_regular_order_divider)
    val regularOrderInstructionTitle: TextView = root.findViewById(R.id.regular_order_instruction_title)
    val productPartialPickupLimitTitle: TextView = root.findViewById(R.id.product_partial_pickup_limit_title)
    val productPartialPickupLimitDescription: TextView = root.findViewById(R.id.product_partial_pickup_limit_description)
    val viewholderProductPagerBuyerListTextview: TextView = root.findViewById(R.id.viewholder_product_pager_buyer_list_textview)
    /**
     * A nested binding rather than a view: the found view is passed to ProductReviewHeaderBinding,
     * whose constructor needs a LinearLayout, and its two text views are then found under it.
     */
    val productReviewHeader = ProductReviewHeaderBinding(root.findViewById(R.id.product_review_header))
    val customVirtualProductDescriptionView: VirtualProductDescriptionView =
        root.findViewById(R.id.custom_virtual_product_description_view)
    val salePageGroupLayout: SalePageGroupView = root.findViewById(R.id.sale_page_group_layout)

    companion object {
        // This is the only way to build the binding, since the constructor is private; JvmStatic
        // lets Java call ProductPageBinding.bind without naming Companion.
        @JvmStatic
        fun bind(view: View): ProductPageBinding = ProductPageBinding(view)
    }
}

/** The review header inside the product page header: star level and review count. */
class ProductReviewHeaderBinding(val root: LinearLayout) {
    /**
     * Both are searched under the review header's own root, not the page root, so they must sit
     * inside that view.
     */
    val productReviewHeaderStarLevel: TextView = root.findViewById(R.id.product_review_header_star_level)
    val productReviewHeaderReviewsQty: TextView = root.findViewById(R.id.product_review_header_reviews_qty)
}
