/*
 * Shared click listener whose branch is chosen by actionType. With 0 it asks for confirmation on a
 * coupon detail fragment before using the coupon. Any other value forwards a sale-page wrapper
 * click to the item view's listener. target and payload must fit the chosen branch, or the casts
 * throw.
 */
package shopcoupon

import android.view.View
import app.coupon.CouponDialog
import wrapper.SalePageWrapper2
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import resources.StringRes

internal class ShopCouponClickListener(
    private val actionType: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val fragment = target as ShopCouponDetailFragment
                val item = payload as PhpCouponItem

                // The confirm button reuses action 0 of ShopCouponMultiClickListener, which calls
                // useCoupon; with no context, the click does nothing.
                CouponDialog.show(
                    fragment.context ?: return,
                    fragment.getString(StringRes.coupon_detail_dialog_confirm_use_msg),
                    null,
                    ShopCouponMultiClickListener(
                        0,
                        fragment,
                        item
                    )
                )
            }

            else -> {
                val view = target as SalePageItemView
                val item = payload as SalePageWrapper2
                view.mListener.onWrapperClicked(item)
            }
        }
    }
}
