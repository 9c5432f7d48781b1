/*
 * Routes a View click to one of three actions chosen by kind, casting target and extra to the
 * types that branch expects. Kind 0 runs the login button's own listener and then an optional
 * extra listener. Kind 1 reports a product-card click and opens the product page. Any other value
 * passes the item to the list holder's callback. If kind and target don't match, the click fails
 * with ClassCastException.
 */
package app.ui2

import android.view.View
import com.torlanix.base.ui.component.LineLoginButton
import fa.ListItemData
import fa.ListItemHolder
import na.AnalyticsStringRes
import app.cms.FavoriteLocationPresenter
import app.cms.FavoriteLocationPresenter.CallbackImpl
import w6.CmsRecommendProductCard
import x6.RecommendAdapter

class MultiClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val host = target as LineLoginButton
                val otherClickListener = extra as View.OnClickListener?
                host.loginClickListener.onClick(view)
                otherClickListener?.onClick(view)
            }
            1 -> {
                val host = target as RecommendAdapter
                val item = extra as CmsRecommendProductCard
                val callback = host.callback as CallbackImpl
                val product = item.productCard
                // A card without a product does nothing: no event is sent and no page opens.
                if (product != null) {
                    val presenter = callback.`this$0`
                    callback.sendProductClickEvent(
                        product,
                        presenter.context.getString(AnalyticsStringRes.fa_cms_product_a),
                        item.trackingInfo
                    )
                    FavoriteLocationPresenter.openProductPage(presenter, item.productCard)
                }
            }
            else -> {
                val host = target as ListItemHolder
                val item = extra as ListItemData
                host.onItemClick?.invoke(item)
            }
        }
    }
}
