/*
 * The holders of the product page first screen's rows below the image pager. A row with a registered click
 * listener is clickable as a whole.
 */
package productviewholder

import activityitem.ApplicableActivityDetailItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.router.routes.RouterFactory
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.product.ProductBaseAdapter.ItemViewHolder
import productitem.AddOns
import productitem.ApplicableActivityHeader
import productitem.BrandTags
import productitem.BundleModule
import productitem.Divider
import productitem.PayProfileInfo
import productitem.PleasePullUp
import productitem.ProductAd
import productitem.RecommendProduct
import productitem.SkuStateInfo
import productitem.SmartTagModule
import productitem.SpecChartItem
import productitem.StaffRecommendedOutfits
import productitem.StoreStockQuery
import resources.R
import router.productPageRouteById

/** The SKU options bar: it opens the SKU picker only while the page can be bought. */
class OptionsBarViewHolder(itemView: View) : ItemViewHolder<SkuStateInfo>(itemView) {
    /**
     * The spec chart and store stock holders look up this same id, so the three rows share one
     * layout.
     */
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_text)

    override fun bindData(data: SkuStateInfo) {
        textView.setText(R.string.product_options_bar_title)
        // Either flag is enough. For example, saleable = false with isShared = true still enables
        // the bar.
        val enabled = data.saleable || data.isShared
        itemView.isEnabled = enabled
        // Binding null here matters for recycled holders: without it, a holder first bound as
        // enabled would keep the holder's listener after a rebind as disabled.
        itemView.setOnClickListener(if (enabled) listener else null)
    }
}

/** The spec chart row, in the options bar's layout. */
class SpecChartViewHolder(itemView: View) : ItemViewHolder<SpecChartItem>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_text)

    override fun bindData(data: SpecChartItem) {
        textView.text = data.title
        itemView.setOnClickListener(listener)
    }
}

/** The store stock query row, in the options bar's layout. */
class StaffOutfitsViewHolder(itemView: View) : ItemViewHolder<StoreStockQuery>(itemView) {
    /**
     * This holder binds StoreStockQuery data and shows its title in the options-bar text.
     */
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_text)

    override fun bindData(data: StoreStockQuery) {
        textView.text = data.title
        itemView.setOnClickListener(listener)
    }
}

/** The bundle row: it opens the page's bundle web page, unless the page is sold only after a share. */
class BundleViewHolder(itemView: View) : ItemViewHolder<BundleModule>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_salepage_bundle_text)

    override fun bindData(data: BundleModule) {
        // A null bundleInfo counts as 0 entries in the title.
        textView.text = itemView.context.getString(R.string.product_bundle_title, data.bundleInfo?.size ?: 0)
        // Passing null on a share-to-buy page clears any click handler left from an earlier bind.
        // The route is given the sale page id and two empty strings.
        itemView.setOnClickListener(if (data.isShareToBuy) null else View.OnClickListener {
            RouterFactory.salePageBundleWebRoute(SalePageBundleWebArgs(data.salePageId, "", "")).navigate(it.context, null)
        })
    }
}

class DeliveryViewHolder(itemView: View) : ItemViewHolder<PayProfileInfo>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_delivery_text)

    override fun bindData(data: PayProfileInfo) {
        // The free-shipping tag comes last, and only when it is not null. For example, ["A", "B"]
        // with the tag "Free" shows three lines: A, B and Free. An empty list with a null tag
        // shows an empty text.
        textView.text = (data.payProfileTypeList + listOfNotNull(data.freeShippingTag)).joinToString("\n")
        itemView.setOnClickListener(listener)
    }
}

class ApplicableActivityHeaderViewHolder(itemView: View) : ItemViewHolder<ApplicableActivityHeader>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_applicable_activity_header_text)

    override fun bindData(data: ApplicableActivityHeader) {
        // The header shows count as it was set, not the size of details.
        textView.text = itemView.context.getString(R.string.product_applicable_activity_header, data.count)
    }
}

/** One promotion activity; its listener finds the activity in the row's tag. */
class ApplicableActivityDetailViewHolder(itemView: View) : ItemViewHolder<ApplicableActivityDetailItem>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_text)

    override fun bindData(data: ApplicableActivityDetailItem) {
        textView.text = data.model.title
        // The tag is set on every bind, so a shared listener reading the row's tag gets the
        // activity bound most recently, even after the holder is recycled.
        itemView.tag = data.model
        itemView.setOnClickListener(listener)
    }
}

class ProductAdViewHolder(itemView: View) : ItemViewHolder<ProductAd>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_ad_text)

    override fun bindData(data: ProductAd) {
        // ad starts as an empty string, so an unset ad shows an empty text.
        textView.text = data.ad
    }
}

class BrandTagViewHolder(itemView: View) : ItemViewHolder<BrandTags>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_brand_tag_text)

    override fun bindData(data: BrandTags) {
        // The tags are joined with two spaces, as are the smart tags below.
        textView.text = data.tags.joinToString("  ")
    }
}

/** A board of outfits under its title; a tapped outfit goes to the board's listener. */
class ComposeBoardViewHolder(itemView: View) : ItemViewHolder<StaffRecommendedOutfits>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.viewholder_compose_product_board_module_title)
    private val container: LinearLayout = itemView.findViewById(R.id.viewholder_compose_product_board_module_container)

    override fun bindData(data: StaffRecommendedOutfits) {
        titleView.text = data.title
        // The old outfit views are cleared first; without this, each rebind of a recycled holder
        // would append a second set.
        container.removeAllViews()
        data.outfits.forEach { outfit ->
            container.addView(TextView(itemView.context).apply {
                text = outfit.title
                // Each view's lambda captures its own outfit, so a tap passes exactly that outfit
                // to the board's listener.
                setOnClickListener { data.listener(outfit) }
            })
        }
    }
}

class AddOnsViewHolder(itemView: View) : ItemViewHolder<AddOns>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_add_ons_text)

    override fun bindData(data: AddOns) {
        // The title line uses addOnsCount, which is independent of how many product titles follow
        // it.
        textView.text = (listOf(itemView.context.getString(R.string.product_add_ons_title, data.addOnsCount)) +
            data.products.map { it.title }).joinToString("\n")
    }
}

class SmartTagViewHolder(itemView: View) : ItemViewHolder<SmartTagModule>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_smart_tag_module_text)

    override fun bindData(data: SmartTagModule) {
        textView.text = data.tags.joinToString("  ")
    }
}

/** The recommended products under their title; a tapped one opens its product page. */
class RecommendViewHolder(itemView: View) : ItemViewHolder<RecommendProduct>(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.viewholder_product_recommend_product_container)

    override fun bindData(data: RecommendProduct) {
        // The container is cleared for the same reason as in the outfit board, before one text per
        // product is added.
        container.removeAllViews()
        data.products.forEach { product ->
            container.addView(TextView(itemView.context).apply {
                text = product.title
                // The route is built from the tapped product's salePageId when the tap happens.
                setOnClickListener { productPageRouteById(product.salePageId).navigate(it.context, null) }
            })
        }
    }
}

/** The footer that invites to pull up to the second screen (a tap does it too). */
class PleasePullUpViewHolder(itemView: View) : ItemViewHolder<PleasePullUp>(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.viewholder_product_please_pull_up_text)

    override fun bindData(data: PleasePullUp) {
        // Only the text is hidden. The row stays in the list and keeps the holder's click
        // listener.
        textView.visibility = if (data.showPlzPullUpText) View.VISIBLE else View.GONE
        itemView.setOnClickListener(listener)
    }
}

class DividerViewHolder(itemView: View) : ItemViewHolder<Divider>(itemView) {
    /**
     * A divider carries no data, so there is nothing to bind.
     */
    override fun bindData(data: Divider) = Unit
}
