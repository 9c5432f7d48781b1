package coupon2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import sa.CouponAnalytics
import v4.CouponAnalyticsTracker

/**
 * The "my coupons" list view that MyCouponViewProvider builds: list, empty, error and progress children. The empty
 * button runs onGoToCouponList, the error view's button runs onRetry.
 */
class MyCouponView(context: Context) : FrameLayout(context) {
    @JvmField var emptyView: View? = null
    @JvmField var emptyButton: Button? = null
    @JvmField var errorView: View? = null
    @JvmField var errorActionButton: Button? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var analyticsTracker: CouponAnalyticsTracker? = null
    var couponAnalytics: CouponAnalytics? = null
        private set
    var onRetry: (() -> Unit)? = null
    var onGoToCouponList: (() -> Unit)? = null

    fun setCouponAnalytics(analytics: CouponAnalytics) {
        couponAnalytics = analytics
    }
}
