/*
 * Renders the checkout coupon block from a CouponBlockWrapper. bind rebuilds one CouponUsageView
 * per coupon usage and shows the usable-coupon hint only when a usable coupon exists. It shows the
 * unclaimed-coupon row, with a themed claim-all button, only when claiming all is allowed and at
 * least one coupon is unclaimed. Taps on the whole block and on the claim-all button go to the
 * listener passed in the constructor.
 */
package checkout.sale

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import blocks.BlockWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.SalePageItemListener
import couponusage.CouponUsage
import couponusage.CouponUsageView
import resources.StringRes
import app.resources.IdRes
import theme.ThemeManager
import views.bindView
import views.setOnClickListenerWithPreventingDoubleClick

internal class CouponBlockViewHolder(
    view: View,
    private val listener: SalePageItemListener.SalePageItemClickListener
) : CheckSalePageAdapter.BaseViewHolder(view) {

    private val couponUsageContainer: LinearLayout by bindView(IdRes.coupon_usage_container, view)
    private val couponHint: TextView by bindView(IdRes.coupon_hint, view)
    private val unclaimedCouponGroup: Group by bindView(IdRes.unclaimed_coupon_group, view)
    private val unclaimedCouponText: TextView by bindView(IdRes.unclaimed_coupon_text, view)
    private val claimAllCouponButton: TextView by bindView(IdRes.claim_all_coupon_button, view)

    /**
     * Precondition: the adapter must pass a CouponBlockWrapper, because any other BlockWrapper
     * fails the cast with a ClassCastException.
     */
    override fun bind(blockWrapper: BlockWrapper) {
        (blockWrapper as CouponBlockWrapper).let { wrapper ->
            couponUsageContainer.removeAllViews()
            wrapper.couponUsages.forEach { couponUsage: CouponUsage ->
                couponUsageContainer.addView(
                    CouponUsageView(itemView.context, null, 0).apply { setData(couponUsage) }
                )
            }

            // A tap anywhere on the block reports a coupon-block click with false, and this
            // listener is set again on every bind.
            itemView.setOnClickListener { listener.onCouponBlockClick(false) }
            couponHint.visibility = if (wrapper.hasUsableCoupon) View.VISIBLE else View.GONE

            // Both conditions must hold. For example, allowed with a count of 0, or a count of 3
            // while not allowed, both hide the whole group.
            if (wrapper.isAllowClaimAllCoupon && wrapper.unClaimedCouponCount > 0) {
                unclaimedCouponGroup.visibility = View.VISIBLE
                unclaimedCouponText.text = itemView.context.getString(
                    StringRes.coupon_unclaimed_coupon_count,
                    wrapper.unClaimedCouponCount.toString()
                )

                // Theme colours and background are applied on every bind, so the button follows
                // whatever ThemeManager returns at that moment.
                claimAllCouponButton.setTextColor(ThemeManager.getInstance().getButtonTextColor())
                claimAllCouponButton.background = ThemeManager.getInstance().getButtonBackground(itemView.context)
                claimAllCouponButton.setOnClickListenerWithPreventingDoubleClick { listener.onClaimAllCouponClick() }
            } else {
                // This branch hides the group explicitly so that a holder reused after a visible
                // bind does not keep showing the old count.
                unclaimedCouponGroup.visibility = View.GONE
            }
        }
    }
}
