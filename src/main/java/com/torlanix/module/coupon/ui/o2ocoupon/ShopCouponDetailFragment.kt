/*
 * A shop (O2O) coupon's screen: its title, kind and quota, and the one action that CouponListLoadHandler picks. Take
 * asks a guest to log in first and takes the coupon on the load after it; use asks for confirmation
 * (ShopCouponClickListener), except for a coupon used straight away (ShopCouponUseClickListener). The screen loads
 * the coupon each time it shows, as the signed-in member (AppPreferences' token).
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import api.ApiClient
import app.route.RouteFactory
import com.torlanix.data.model.php.PhpCouponItem
import couponrule.CouponTypeHelper
import l4.AppPreferences
import membership.MemberState
import okhttp3.OkHttpClient
import resources.R
import shopcoupon.CouponListPresenter
import shopcoupon.ShopCouponClickListener
import shopcoupon.ShopCouponService
import shopcoupon.ShopCouponUseClickListener
import shopcoupon.ShopCouponView

class ShopCouponDetailFragment : Fragment(), ShopCouponView {
    private lateinit var presenter: CouponListPresenter
    private lateinit var progressBar: ProgressBar
    lateinit var titleView: TextView
    lateinit var noteView: TextView
    lateinit var stateView: TextView
    lateinit var actionButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        progressBar = ProgressBar(context)
        titleView = TextView(context)
        noteView = TextView(context)
        stateView = TextView(context)
        actionButton = Button(context).apply { visibility = View.GONE }
        val preferences = AppPreferences.from(context)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = preferences.getAuthToken()
            chain.proceed(chain.request().newBuilder().apply { if (token != null) header("Authorization", "Bearer $token") }.build())
        }.build()
        val service = ApiClient.retrofit.newBuilder().client(client).build().create(ShopCouponService::class.java)
        presenter = CouponListPresenter(this, service, requireArguments().getLong("couponId"), CouponListPresenter.Config(false))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(progressBar, titleView, noteView, stateView, actionButton).forEach(::addView)
        }
    }

    override fun onResume() {
        super.onResume()
        progressBar.visibility = View.VISIBLE
        presenter.loadCoupon()
    }

    fun useCoupon(item: PhpCouponItem) = presenter.useCoupon(item)

    override fun hideLoading() {
        progressBar.visibility = View.GONE
        noteView.text = ""
        stateView.text = ""
        actionButton.visibility = View.GONE
    }

    override fun showDirectUseLayout() = note(R.string.shop_coupon_direct_use)

    override fun showDefaultTypeLayout() = Unit

    override fun showFamilyMartLayout() = note(R.string.shop_coupon_familymart)

    private fun note(text: Int) {
        noteView.append(getString(text) + "\n")
    }

    override fun showCouponInfo(item: PhpCouponItem) {
        titleView.text = item.coupon.title
    }

    override fun showCouponDetail(item: PhpCouponItem) {
        if (item.coupon.type_id == 1) noteView.append(getString(R.string.shop_coupon_taken_count, item.coupon.usage_limit, item.coupon.count_limit))
    }

    override fun showUseButton(item: PhpCouponItem) = action(R.string.shop_coupon_use,
        if (CouponTypeHelper.isDirectUse(item)) ShopCouponUseClickListener(0, this, item) else ShopCouponClickListener(0, this, item))

    override fun showTakeButton() = action(R.string.shop_coupon_take) {
        presenter.onTakeClick()
        if (!MemberState.isLoggedIn()) RouteFactory.loginMainRoute().navigate(requireContext(), null)
    }

    private fun action(text: Int, listener: View.OnClickListener) {
        actionButton.setText(text)
        actionButton.setOnClickListener(listener)
        actionButton.visibility = View.VISIBLE
    }

    override fun showUsedState() = stateView.setText(R.string.shop_coupon_used)

    override fun showNoQuotaState() = stateView.setText(R.string.shop_coupon_no_quota)

    override fun showUnavailableState() = stateView.setText(R.string.shop_coupon_unavailable)

    override fun showEmpty() = stateView.setText(R.string.shop_coupon_empty)

    override fun showMessage(message: String?) {
        if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
