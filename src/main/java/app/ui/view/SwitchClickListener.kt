/*
 * One click listener serves three owners, and the kind value chooses which. Kind 0 opens the
 * coupon point exchange list from a CouponExchangeEntry's context. Kind 1 flips a FlipController.
 * Any other kind toggles the first option of an OptionsCheckGroup. Each branch casts the owner
 * without a check, so an owner that does not match its kind throws ClassCastException.
 */
package app.ui.view

import android.view.View
import com.torlanix.nineyirouter.Router
import com.torlanix.views.OptionsCheckGroup
import flip.FlipController
import routes.RouteTable

class SwitchClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val entry = owner as CouponExchangeEntry
                Router.from(RouteTable.routingCouponPointExchangeListActivity).navigate(entry.context, null)
            }
            1 -> {
                val controller = owner as FlipController
                val animator = controller.animator
                // Only flip when an animator exists and is idle.
                if (animator != null && !animator.isRunning) {
                    controller.flip()
                }
            }
            else -> {
                val group = owner as OptionsCheckGroup
                // The views are refreshed after the toggle so they read the new state.
                group.checkState.firstOptionChecked = !group.checkState.firstOptionChecked
                group.updateViews()
            }
        }
    }
}
