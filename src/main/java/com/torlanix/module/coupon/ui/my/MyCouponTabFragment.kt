/*
 * The fragment shows a pager of coupon lists: e-coupons, shipping coupons and gift coupons, plus
 * store coupons when AppConfig enables them. The pager is linked to a TabLayout. The targetTab
 * navigation argument picks the page shown first. The fragment is its own OnPageChangeListener and
 * reports each selected page to AnalyticsTracker, but only after onViewStateRestored has set
 * restored. onResume reports the current page again. The listener is attached after the first page
 * is set and cleared in onDestroyView.
 */
package com.torlanix.module.coupon.ui.my

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.coupon.CouponTitleFormatter
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CouponType
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.MyCouponTabFragmentArgs
import coupon2.CouponPagerAdapter
import theme.ThemeColorKeys
import theme.ThemeManager
import com.torlanix.base.R as BaseR

class MyCouponTabFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: CouponPagerAdapter
    /**
     * This flag is false until onViewStateRestored runs, and onPageSelected ignores calls made
     * before then. Nothing resets it, so it stays true for the rest of this instance's life.
     */
    private var restored = false
    private val navArgs by navArgs<MyCouponTabFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.coupon_intro_tab_layout, container, false)

        tabLayout = view.findViewById(R.id.co_coupon_tab)
        viewPager = view.findViewById(R.id.co_coupon_view_pager)
        progressBar = view.findViewById(R.id.coupon_intro_progress_bar)

        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getInstance().getPrimaryColor(ThemeColorKeys.getDefaultThemeColor()))
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getSecondaryColor(resources.getColor(R.color.coupon_default_unselected_tab, context?.theme)),
            ThemeManager.getInstance().getPrimaryColor(resources.getColor(BaseR.color.cms_color_regularRed, context?.theme))
        )

        progressBar.visibility = View.GONE

        // initialize list
        val couponList = ArrayList<CouponTabItem>()

        // The three MyCouponFragment pages differ only by the CouponType stored under this shared
        // argument key.
        couponList.add(
            CouponTabItem.Ecoupon(
                MyCouponFragment::class.java.name,
                getString(R.string.coupon_list_item_title),
                Bundle().also { it.putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.ECOUPON) }
            )
        )

        couponList.add(
            CouponTabItem.Shipping(
                MyCouponFragment::class.java.name,
                getString(R.string.coupon_list_shipping_coupon_title),
                Bundle().also { it.putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.SHIPPING_COUPON) }
            )
        )

        couponList.add(
            CouponTabItem.Gift(
                MyCouponFragment::class.java.name,
                getString(R.string.gift_coupon_type),
                Bundle().also { it.putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.GIFT_COUPON) }
            )
        )

        // The store tab is always last and exists only when the config enables it. With it the
        // pager holds four pages, without it three.
        if (AppConfig.isStoreCouponEnabled()) {
            couponList.add(
                CouponTabItem.Store(
                    StoreCouponListFragment::class.java.name,
                    getString(R.string.coupon_list_tag_store),
                    Bundle().also { it.putInt("com.torlanix.module.coupon.ui.my.store.coupon.type", 1) }
                )
            )
        }

        adapter = CouponPagerAdapter(
            requireActivity(),
            childFragmentManager,
            couponList
        )

        viewPager.adapter = adapter
        // The off-screen limit equals the page count, for example 4 with the store tab. The pager
        // therefore never tears down a page while the user swipes between them.
        viewPager.offscreenPageLimit = couponList.size
        tabLayout.setupWithViewPager(viewPager)

        val tabName = navArgs.targetTab
        // Names are compared ignoring case. A null or unknown name gives 0. indexOfFirst gives -1
        // when the wanted tab is missing. For example, "Coupon" with store coupons disabled yields
        // -1, so the check below keeps the pager on its default first page.
        val targetTab = when {
            "freeshippingecoupon".equals(tabName, ignoreCase = true) -> {
                adapter.items.indexOfFirst { it is CouponTabItem.Shipping }
            }
            "giftecoupon".equals(tabName, ignoreCase = true) -> {
                adapter.items.indexOfFirst { it is CouponTabItem.Gift }
            }
            "Coupon".equals(tabName, ignoreCase = true) -> {
                adapter.items.indexOfFirst { it is CouponTabItem.Store }
            }
            else -> 0
        }

        if (targetTab >= 0) {
            viewPager.currentItem = targetTab
        }

        // The listener is added only after currentItem has been set, so the initial jump is not
        // reported here. onResume reports that first page instead.
        viewPager.addOnPageChangeListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listeners detaches this fragment from the pager of the view being
        // destroyed. onCreateView registers it again on the next pager.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    /**
     * Calls made before onViewStateRestored are dropped, so nothing is tracked while the view is
     * still being built.
     */
    override fun onPageSelected(position: Int) {
        if (!restored)
            return

        // Each tab reports its own analytics screen name. The title it reports joins the "my
        // coupon" title with that tab's title. The store tab uses the general fa_my_coupon name.
        when (val item = adapter.items[position]) {
            is CouponTabItem.Ecoupon ->
                AnalyticsTracker.getInstance().trackScreen(
                    getString(BaseR.string.fa_my_e_coupon),
                    CouponTitleFormatter.combine(
                        getString(R.string.my_coupon_title),
                        getString(R.string.coupon_list_item_title)
                    ),
                    null
                )
            is CouponTabItem.Shipping ->
                AnalyticsTracker.getInstance().trackScreen(
                    getString(BaseR.string.fa_my_shipping_e_coupon),
                    CouponTitleFormatter.combine(
                        getString(R.string.my_coupon_title),
                        getString(R.string.coupon_list_shipping_coupon_title)
                    ),
                    null
                )
            is CouponTabItem.Gift ->
                AnalyticsTracker.getInstance().trackScreen(
                    getString(BaseR.string.fa_my_gift_e_coupon),
                    CouponTitleFormatter.combine(
                        getString(R.string.my_coupon_title),
                        getString(R.string.gift_coupon_type)
                    ),
                    null
                )
            is CouponTabItem.Store ->
                AnalyticsTracker.getInstance().trackScreen(
                    getString(BaseR.string.fa_my_coupon),
                    CouponTitleFormatter.combine(
                        getString(R.string.my_coupon_title),
                        getString(R.string.coupon_list_tag_store)
                    ),
                    null
                )
            else -> {}
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * onViewStateRestored runs before onStart, so restored is already true here and the current
     * page is always tracked on each resume.
     */
    override fun onResume() {
        super.onResume()
        // Track the currently shown tab again when the page comes back
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This opens the analytics gate used by onPageSelected, whether or not any saved state
        // existed.
        restored = true
    }
}
