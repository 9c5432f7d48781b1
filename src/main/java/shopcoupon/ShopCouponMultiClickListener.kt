/*
 * Serves three actions by actionType: 0 uses a coupon on the detail fragment, 1 reports an option
 * click for a sale-page wrapper, and anything else runs a retry block on the location list
 * fragment. ShopCouponClickListener passes it to CouponDialog with action 0 as the confirm step.
 */
package shopcoupon

import android.view.View
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import wrapper.SalePageWrapper2

internal class ShopCouponMultiClickListener(
    private val actionType: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val fragment = target as ShopCouponDetailFragment
                val item = payload as PhpCouponItem

                fragment.useCoupon(item)
            }

            1 -> {
                (target as SalePageItemView).mListener.onWrapperOptionClicked(payload as SalePageWrapper2)
            }

            else -> {
                val fragment = target as O2OLocationListFragment
                val block = payload as Function0<Unit>

                // retryPrompt is cleared before the block runs, so a prompt that the block sets is
                // kept.
                fragment.retryPrompt = null
                block.invoke()
            }
        }
    }
}
