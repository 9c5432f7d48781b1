/*
 * Dispatches a use action by actionType: 0 makes the coupon detail fragment use the PhpCouponItem
 * payload at once, without the confirmation that ShopCouponClickListener shows, and any other
 * value reports a wrapper action click to the sale-page item view's listener.
 */
package shopcoupon

import android.view.View
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import wrapper.SalePageWrapper2

internal class ShopCouponUseClickListener(
    private val actionType: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                (target as ShopCouponDetailFragment)
                    .useCoupon(payload as PhpCouponItem)
            }

            else -> {
                (target as SalePageItemView).mListener.onWrapperActionClicked(payload as SalePageWrapper2)
            }
        }
    }
}
