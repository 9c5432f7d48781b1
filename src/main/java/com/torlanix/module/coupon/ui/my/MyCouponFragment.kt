/*
 * One page of "my coupons": the member's coupons of the CouponType in its args, in the MyCouponView that
 * MyCouponViewProvider builds: progress while loading, the list, the empty state whose button leads to the coupon
 * zone's list tab, or the error state whose button loads again.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CouponType
import coupon2.MyCouponView
import coupon2.MyCouponViewProvider
import couponlist.CouponListRepository
import couponlist.CouponListResponse
import couponlist.CouponListService
import couponmain.DefaultLambdas
import couponnav.GridItemContent
import couponnav.GridLayoutAction
import l4.AppPreferences
import sa.CouponAnalytics
import java.text.DateFormat
import java.util.Date

/**
 * Builds the page and loads it: onCreateView reads the coupon type, creates the view, wires its
 * retry and go-to-list callbacks and then calls load, so couponView is set before load reads it.
 * Each load hides both end states, shows progress and asks the repository for the member's
 * coupons. The callback then hides progress and shows one of three outcomes. MyCouponAdapter turns
 * each coupon into a plain text row.
 */
class MyCouponFragment : Fragment() {
    private lateinit var couponView: MyCouponView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument, or one that is not a CouponType, makes this cast throw.
        @Suppress("DEPRECATION")
        val type = requireArguments().getSerializable(COUPON_TYPE) as CouponType
        couponView = MyCouponViewProvider({ this }, { CouponAnalytics(type.name) }).get() as MyCouponView
        // A retry loads the same type again, which first hides the error view.
        couponView.onRetry = { load(type) }
        // The ViewModel is scoped to the activity, so this value reaches the other fragments of
        // the same activity that read DefaultLambdas.
        couponView.onGoToCouponList = {
            ViewModelProvider(requireActivity())[DefaultLambdas::class.java].gridItemContent.value =
                GridItemContent(GridLayoutAction.CouponList, "list")
        }
        load(type)
        return couponView
    }

    private fun load(type: CouponType) {
        // Both end states are hidden first, so a retry never shows an earlier error or empty state
        // next to the new result.
        couponView.errorView?.visibility = View.GONE
        couponView.emptyView?.visibility = View.GONE
        couponView.progressBar?.visibility = View.VISIBLE
        val repository = CouponListRepository(ApiClient.create(CouponListService::class.java), AppConfig.getShopId())
        repository.getMyCoupons(type.name, AppPreferences.from(requireContext()).getAuthToken()) { result ->
            couponView.progressBar?.visibility = View.GONE
            // coupons is null when the call failed, when returnCode is not "API0001" (for example
            // "API0002"), or when data or its list is missing. Any of these shows the error view.
            val coupons = result.getOrNull()?.takeIf { it.returnCode == "API0001" }?.data?.list
            when {
                coupons == null -> couponView.errorView?.visibility = View.VISIBLE
                // An empty list with returnCode "API0001" shows the empty state, not the error
                // view.
                coupons.isEmpty() -> couponView.emptyView?.visibility = View.VISIBLE
                else -> couponView.recyclerView?.adapter = MyCouponAdapter(coupons)
            }
        }
    }

    /** A coupon's row: its title and the day it ends. */
    private class MyCouponAdapter(private val coupons: List<CouponListResponse.Coupon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = coupons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val coupon = coupons[position]
            (holder.itemView as TextView).text = coupon.title + "\n" + DateFormat.getDateInstance().format(Date(coupon.endTime))
        }
    }

    companion object {
        /**
         * The value stored under this key must be a CouponType, because onCreateView reads it back
         * with a cast.
         */
        const val COUPON_TYPE = "com.torlanix.module.coupon.ui.my.coupon.type"
    }
}
