/*
 * Ids of the trace list's strings.
 */
package app

object Strings {
    @JvmField val actionbar_title_favgood = R.string.actionbar_title_favgood
    @JvmField val main_history = R.string.main_history
    @JvmField val product_mask_back_in_stock_alert = R.string.product_mask_back_in_stock_alert
}
