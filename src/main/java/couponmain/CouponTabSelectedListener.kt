package couponmain

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import couponnav.GridLayoutAction

/** Opens the page of the selected coupon zone tab; tab positions are the list's indices. */
class CouponTabSelectedListener(
    private val fragment: CouponMainFragment,
    private val couponTypes: List<GridLayoutAction>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = CouponMainFragment.openCouponPage(couponTypes[tab.position], fragment)

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
