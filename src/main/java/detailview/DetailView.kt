/*
 * The coupon detail screen: the coupon's title, the day it ends, and whether the member holds it or how many are
 * left; a progress bar while its presenter loads, the backend's message when the load fails.
 */
package detailview

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import analytics.AnalyticsTracker
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import couponlist.CouponListResponse
import resources.R
import java.text.DateFormat
import java.util.Date

/**
 * A vertical stack built in code; the presenter calls back showLoading, showDetail or showError,
 * so setPresenter must come before refresh.
 */
class DetailView(activity: Activity) : LinearLayout(activity) {
    @JvmField val screenTracker: AnalyticsTracker = AnalyticsTracker.getInstance()
    @JvmField val keyboardHelper = KeyboardHelper(activity)
    @JvmField val titleView = TextView(activity)
    @JvmField val detailView = TextView(activity)
    private val progressBar = ProgressBar(activity)
    private var presenter: DetailPresenter? = null
    private var activity: Activity? = null

    init {
        orientation = VERTICAL
        addView(progressBar)
        addView(titleView)
        addView(detailView)
    }

    fun setPresenter(presenter: DetailPresenter) {
        this.presenter = presenter
        // Links both ways so the presenter's callbacks reach this view; without it the presenter's
        // view is null and loadDetail's results are dropped.
        presenter.view = this
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setActionBarController(controller: RetrofitActionBarFragment) {
        controller.setActionBarTitle(R.string.coupon_detail_title)
    }

    /** Loads the coupon again. */
    fun refresh() {
        // Does nothing until a presenter is set.
        presenter?.loadDetail()
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    fun showDetail(coupon: CouponListResponse.Coupon) {
        progressBar.visibility = View.GONE
        titleView.text = coupon.title
        // A held coupon shows the taken text; otherwise the count left is formatted into the left
        // string.
        val state = if (coupon.isTaken) context.getString(R.string.coupon_detail_taken)
        else context.getString(R.string.coupon_detail_left, coupon.remaining)
        // endTime is read as epoch milliseconds and formatted in the default locale's date style;
        // the state goes on the next line.
        detailView.text = context.getString(R.string.coupon_detail_valid_until, DateFormat.getDateInstance().format(Date(coupon.endTime))) +
            "\n" + state
    }

    fun showError(message: String?) {
        progressBar.visibility = View.GONE
        // A null message falls back to the generic coupon error text; the title keeps whatever it
        // showed before.
        detailView.text = message ?: context.getString(R.string.coupon_error_text)
    }
}
