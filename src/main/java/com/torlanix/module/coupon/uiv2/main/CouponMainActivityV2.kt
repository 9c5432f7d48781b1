/*
 * The coupon zone (route CouponMainActivityV2): hosts CouponMainFragment, whose tabs put their pages into the
 * fragment's content frame. When the screen is first shown, the page of the args' tab is opened.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import couponnav.GridLayoutAction
import resources.R

class CouponMainActivityV2 : AppCompatActivity() {
    private var firstPage: GridLayoutAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.coupon_main_activity_content })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.coupon_main_activity_content, CouponMainFragment(), TAG)
                .commitNow()
            firstPage = GridLayoutAction.valueOf(CouponMainActivityV2Arg.fromBundle(intent.extras ?: Bundle()).tab.name)
        }
    }

    /** The zone fragment's view, with its content frame, exists from onStart on. */
    override fun onStart() {
        super.onStart()
        val page = firstPage ?: return
        firstPage = null
        CouponMainFragment.openCouponPage(page, supportFragmentManager.findFragmentByTag(TAG) as CouponMainFragment)
    }

    private companion object {
        const val TAG = "coupon_main"
    }
}
