/*
 * One row of the promotion list, as shown, and the page that its click opens.
 */
package viewdata

import android.content.Context

enum class PromotionDisplayType {
    V1,
    V3,
    V3DetailInfoPage,
}

data class PromotionItemViewData(
    val promotionId: Int,
    val topBlockText: String,
    val topBlockContentDescription: String,
    val salePageImageUrls: List<String>,
    val name: String,
    val labels: List<String>,
    val dateText: String,
    val displayType: PromotionDisplayType,
)

/** What the rows are made with: the context for texts and the time that the time tags compare with. */
class PromotionItemFormatter(val context: Context) {
    val now: Long = System.currentTimeMillis()
}
