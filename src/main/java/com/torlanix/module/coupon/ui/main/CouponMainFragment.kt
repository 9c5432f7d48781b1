/*
 * The fragment builds the coupon zone's tab bar, one tab for each GridLayoutAction constant in
 * enum order, and passes tab selection to CouponTabSelectedListener. It shares an activity-scoped
 * DefaultLambdas with other screens. When that object's gridItemContent emits a target whose
 * stopByScheme it recognises, the matching tab is selected. The companion's openCouponPage
 * navigates to a coupon page by its route name, but skips navigation when a fragment tagged with
 * that name is already resumed.
 */
package com.torlanix.module.coupon.ui.main

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.view.CouponExchangeEntry
import app.ui.view.ExchangePresenter
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.Router
import coupon.CouponMainViewModel
import coupon.CouponMainViewModelFactory
import couponmain.CouponRouteCallback
import couponmain.CouponRouteErrorCallback
import couponmain.CouponTabSelectedListener
import couponmain.DefaultLambdas
import couponnav.GridItemContent
import couponnav.GridLayoutAction
import navigation.GoToCouponTabListener
import theme.ThemeManager
import com.torlanix.base.R as BaseR
import com.torlanix.resources.R as FrontendR

class CouponMainFragment : RetrofitActionBarFragment() {

    private lateinit var viewModel: DefaultLambdas
    private lateinit var mTabLayout: TabLayout
    private val initialCouponCategory = GridItemContent(GridLayoutAction.CouponList, "ecoupon")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.coupon_main_fragment, container, false)
        // The point-exchange entry sits above the tabs while the shop offers point-exchange coupons.
        val mainViewModel = ViewModelProvider(this, CouponMainViewModelFactory(requireContext()))[CouponMainViewModel::class.java]
        val exchangeEntry = CouponExchangeEntry(requireActivity())
        ExchangePresenter(exchangeEntry, viewLifecycleOwner.lifecycleScope, mainViewModel.repository)
        (view as ViewGroup).addView(exchangeEntry, 0)

        // The view model is scoped to the activity, so a gridItemContent value posted by another
        // fragment of the same activity reaches the observer below.
        viewModel = ViewModelProvider(requireActivity()).get(DefaultLambdas::class.java)
        val couponTypes = GridLayoutAction.values().toList()
        setActionBarTitle(FrontendR.string.frontend_common_ecoupon_zone)

        mTabLayout = view.findViewById<TabLayout>(R.id.coupon_main_tab).apply {
            setSelectedTabIndicatorColor(Color.TRANSPARENT)
            setTabTextColors(
                ThemeManager.getInstance().getSecondaryColor(0xffb2b2b2.toInt()),
                ThemeManager.getInstance().getPrimaryColor(resources.getColor(BaseR.color.cms_color_regularRed, context?.theme))
            )
        }

        // LiveData delivers values only once the view lifecycle is started, which is after the
        // tabs below have been added. getTabAt(...)?.select() does nothing when the index is
        // outside the tab count.
        viewModel.gridItemContent.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            // The hard-coded indices assume the enum order used for the tabs. For example,
            // "myecoupon" selects tab 1, the second GridLayoutAction constant. Null values and
            // unknown schemes leave the current selection unchanged.
            val tabIndex: Int = when (it.target.stopByScheme) {
                "list" -> defaultTabIndex
                "myecoupon" -> 1
                "ecouponhistory" -> 2
                else -> return@Observer
            }

            mTabLayout.getTabAt(tabIndex)?.select()
        })

        // Add all coupon items' title to TabLayout
        couponTypes.forEach {
            // Tab positions equal GridLayoutAction.values() indices, and the same list is given to
            // CouponTabSelectedListener, so a position maps back to its constant.
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(it.titleId)))
        }

        // The empty history's button selects the list tab.
        val activityFragmentManager = requireActivity().supportFragmentManager
        val historyAttachListener = FragmentOnAttachListener { _, page ->
            if (page is CouponHistoryFragment) page.goToCouponTabListener = GoToCouponTabListener { mTabLayout.getTabAt(defaultTabIndex)?.select() }
        }
        activityFragmentManager.addFragmentOnAttachListener(historyAttachListener)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activityFragmentManager.removeFragmentOnAttachListener(historyAttachListener)
        })

        mTabLayout.apply {
            addOnTabSelectedListener(CouponTabSelectedListener(this@CouponMainFragment, couponTypes))
            // Child 0 of the TabLayout is its strip of tab views. Every TextView inside a tab gets
            // uniform autosizing with the single preset 16sp, so 16sp is the only size it can
            // take.
            val tabViewGroup = getChildAt(0) as ViewGroup
            tabViewGroup.children.forEach { tabItemView ->
                (tabItemView as ViewGroup).children.forEach { child ->
                    if (child is TextView) {
                        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                            child, intArrayOf(16), TypedValue.COMPLEX_UNIT_SP
                        )
                    }
                }
            }
        }

        return view
    }

    companion object {
        /** 預設打開第一個分頁 */
        const val defaultTabIndex = 0

        /**
         * 開啟優惠券首頁相關頁面，如「可使用的優惠券」、「已領取的優惠券」和「已使用的優惠券」
         *
         * @param c      指定要開啟的分頁
         */
        @JvmStatic
        fun openCouponPage(c: GridLayoutAction, fragment: CouponMainFragment) {
            val routeName = fragment.requireContext().getString(c.routeId)
            val target = fragment.activity?.supportFragmentManager?.findFragmentByTag(routeName)
            // The route name doubles as the fragment tag. A fragment with that tag that is already
            // resumed is left alone, so selecting the page already on screen does not push it a
            // second time.
            if (target == null || !target.isResumed) {
                val meta = Router.build(routeName)
                meta.withArguments(CouponRouteCallback(routeName, c, fragment))
                meta.navigate(fragment.activity, CouponRouteErrorCallback(fragment))
            }
        }
    }
}
