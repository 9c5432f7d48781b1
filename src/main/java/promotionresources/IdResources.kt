/*
 * Ids, layouts and strings of the promotion list.
 */
package promotionresources

import com.torlanix.R

/**
 * Shares its name with promotion.IdResources and promotionids.IdResources, so an import must name
 * this package to get these promotion list view ids.
 */
object IdResources {
    @JvmField val promotion_discount_empty_view = R.id.promotion_discount_empty_view
    @JvmField val promotion_discount_floating_toolbox = R.id.promotion_discount_floating_toolbox
    @JvmField val promotion_discount_progressbar = R.id.promotion_discount_progressbar
    @JvmField val promotion_discount_recycler_view = R.id.promotion_discount_recycler_view
    @JvmField val promotion_item_name = R.id.promotion_item_name
    @JvmField val promotion_item_labels = R.id.promotion_item_labels
    @JvmField val promotion_item_date = R.id.promotion_item_date
}

object LayoutResources {
    @JvmField val promotion_discount_list = R.layout.promotion_discount_list
    @JvmField val promotion_discount_item = R.layout.promotion_discount_item
}

/**
 * Only the ids of the two tag texts; callers turn them into text with getString.
 */
object StringResources {
    @JvmField val promotion_discount_coming_to_end_tag = R.string.promotion_discount_coming_to_end_tag
    @JvmField val promotion_discount_newest_tag = R.string.promotion_discount_newest_tag
}
