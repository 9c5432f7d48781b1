/*
 * Where a promotion list is shown: the promotion list page or the VIP member zone. Sent as "source".
 */
package com.torlanix.data.model.promotion.discount

enum class SourcePage {
    PromotionListPage,
    VipMember,
}
