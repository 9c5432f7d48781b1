/*
 * Opens a promotion's page by its kind, in PromoteActivity, with the id and the shopping-cart flag under the
 * keys that PromoteActivity reads. The tree holds no separate screen for the store-only detail page or for
 * the older (V1) promotion page, so those open PromoteActivity too.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.torlanix.module.promotion.ui.v3.PromoteActivity

object PromotionNavigator {
    private const val ARGUMENT_PREFIX = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider."

    @JvmStatic
    fun toPromotionV3(activity: Activity, promotionId: Int, isShoppingCart: Boolean) {
        activity.startActivity(
            Intent(activity, PromoteActivity::class.java)
                .putExtra(ARGUMENT_PREFIX + "promotionId", promotionId)
                .putExtra(ARGUMENT_PREFIX + "isShoppingCart", isShoppingCart)
        )
    }

    @JvmStatic
    fun toPromotionDetailInfo(activity: Activity, promotionId: Int, salePageId: Int?, isShoppingCart: Boolean) {
        toPromotionV3(activity, promotionId, isShoppingCart)
    }

    @JvmStatic
    fun toPromotionV1(activity: Activity, promotionId: Int, isShoppingCart: Boolean) {
        toPromotionV3(activity, promotionId, isShoppingCart)
    }
}
