package couponmain

import android.widget.Toast
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.NavigationCallback
import com.torlanix.nineyirouter.RouteMeta
import resources.R

/** Tells the user when a coupon zone page has no route. */
class CouponRouteErrorCallback(private val fragment: CouponMainFragment) : NavigationCallback {
    override fun onLost(meta: RouteMeta) {
        val context = fragment.context ?: return
        Toast.makeText(context, context.getString(R.string.coupon_main_page_missing), Toast.LENGTH_SHORT).show()
    }
}
