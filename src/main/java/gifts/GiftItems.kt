/*
 * The cart's gift promotion rows' data: a gift promotion with its rewards, and a promotion whose gift the
 * cart can't get, with the reason's status and the reason.
 */
package gifts

import listitem.ItemSpec
import promotion.PromotionStatus

data class GiftPromotionItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val noGift: Boolean,
    val selectedCount: Int,
    val rewardCount: Int,
    val height: Int = 80,
    val textSize: Int = 14
) : ItemSpec {
    override fun itemHeight(): Int = height
    override fun itemTextSize(): Int = textSize
}

data class GiftReasonItem(
    val status: PromotionStatus,
    val title: String,
    val description: String,
    val imageUrl: String,
    val reason: String = "",
    val height: Int = 80,
    val textSize: Int = 14
) : ItemSpec {
    override fun itemHeight(): Int = height
    override fun itemTextSize(): Int = textSize
}
