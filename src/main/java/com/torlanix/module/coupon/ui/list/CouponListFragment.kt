/*
 * The coupon zone's list page (route routingCouponListFragment): the CouponListView that CouponListViewProvider
 * builds, driven by CouponListPresenter on the shop's coupon list of the backend.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import api.ApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponManager
import couponlist.CouponListPresenter
import couponlist.CouponListRepository
import couponlist.CouponListService
import helpers.CouponAnalytics
import inject.InstanceFactory
import membership.MemberState
import resources.R

class CouponListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = CouponListViewProvider({ requireActivity() }, { CouponAnalytics(getString(R.string.coupon_main_tab_list)) },
            { CouponManager() }, InstanceFactory(CouponListView.OnCouponListRefreshedListener { })).get() as CouponListView
        val repository = CouponListRepository(ApiClient.create(CouponListService::class.java), AppConfig.getShopId())
        val presenter = CouponListPresenter(view, repository) { MemberState.isLoggedIn() }
        view.setPresenter(presenter)
        presenter.loadCouponList()
        return view
    }
}
