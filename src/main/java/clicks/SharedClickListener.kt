package clicks

import android.view.View
import com.torlanix.module.coupon.ui.list.CouponListView

/** The coupon list's error button: kind 1 loads the list again. */
class SharedClickListener(private val view: CouponListView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) view.presenter.loadCouponList()
    }
}
