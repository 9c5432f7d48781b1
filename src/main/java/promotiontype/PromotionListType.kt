/*
 * Which promotion list a screen shows: the shop's tabs, or the VIP member zone's promotions.
 */
package promotiontype

enum class PromotionListType {
    Tab,
    BrivaNorPromotion,
}
