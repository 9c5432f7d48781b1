/*
 * A click that a fragment handles by its code: code 2 is the coupon selector's confirm button, which hands the
 * chosen coupon back.
 */
package clicklisteners

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

class FragmentClickListener(private val fragment: Fragment, private val code: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            2 -> (fragment as CouponSelectorFragment).viewModel.confirm()
        }
    }
}
