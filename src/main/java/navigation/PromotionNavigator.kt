/*
 * Opens a promotion's page by its kind: a promotion-engine promotion in PromoteActivity, with the id and
 * the shopping-cart flag under the keys that PromoteActivity reads.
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
}
