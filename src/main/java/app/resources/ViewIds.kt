/*
 * Ids of the views that the cart's gift promotion rows and payment channel rows look up.
 */
package app.resources

object ViewIds {
    @JvmField val promotionTitle = R.id.promotionTitle
    @JvmField val promotionImage = R.id.promotionImage
    @JvmField val promotionDesc = R.id.promotionDesc
    @JvmField val promotionRule = R.id.promotionRule
    @JvmField val promotionButton = R.id.promotionButton
    @JvmField val promotion_type_title = R.id.promotion_type_title
    @JvmField val pay_channel_image = R.id.pay_channel_image
    @JvmField val pay_channel_text = R.id.pay_channel_text
}
