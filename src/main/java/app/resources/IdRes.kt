/*
 * Ids of the views of the check-sale-page coupon block and the pickup store list.
 */
package app.resources

object IdRes {
    @JvmField val coupon_usage_container = R.id.coupon_usage_container
    @JvmField val coupon_hint = R.id.coupon_hint
    @JvmField val unclaimed_coupon_group = R.id.unclaimed_coupon_group
    @JvmField val unclaimed_coupon_text = R.id.unclaimed_coupon_text
    @JvmField val claim_all_coupon_button = R.id.claim_all_coupon_button
    /**
     * The two shoppingcart_storelist ids, a progress bar and a list, are the pickup store list's
     * views. The coupon_selector ids that follow, with confirm_button, belong to the coupon
     * selector.
     */
    @JvmField val shoppingcart_storelist_progressbar = R.id.shoppingcart_storelist_progressbar
    @JvmField val shoppingcart_storelist_recyclerview = R.id.shoppingcart_storelist_recyclerview
    @JvmField val coupon_selector_recycler_view = R.id.coupon_selector_recycler_view
    @JvmField val coupon_selector_empty_layout = R.id.coupon_selector_empty_layout
    @JvmField val coupon_selector_progressbar = R.id.coupon_selector_progressbar
    @JvmField val confirm_button = R.id.confirm_button
    @JvmField val coupon_selector_keyin_confirm_button = R.id.coupon_selector_keyin_confirm_button
    @JvmField val coupon_selector_keyin_edit_text = R.id.coupon_selector_keyin_edit_text
    @JvmField val coupon_selector_keyin_edit_text_clear_icon = R.id.coupon_selector_keyin_edit_text_clear_icon
}
