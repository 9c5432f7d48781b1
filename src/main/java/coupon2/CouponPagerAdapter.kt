package coupon2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlanix.module.coupon.ui.my.CouponTabItem

/** The pages of "my coupons": each item's fragment, made from its class name with its args, under its title. */
@Suppress("DEPRECATION")
class CouponPagerAdapter(
    private val activity: FragmentActivity,
    fragmentManager: FragmentManager,
    val items: List<CouponTabItem>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = items.size

    override fun getItem(position: Int): Fragment = items[position].let { item ->
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, item.className)
            .apply { arguments = item.args }
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
