/*
 * The coupon detail screen (route routingCouponDetailActivity): hosts DetailFragment with the route's coupon, the
 * member's copy of it (RouteFactory.couponDetailRoute's second value) and where it was opened from.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import resources.R

class CouponDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.coupon_detail_activity_content })
        if (savedInstanceState == null) {
            val extras = intent.extras ?: Bundle()
            val fragment = DetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("coupon_id", extras.getLong("couponId"))
                    putLong("slave_id", extras.getLong("shopCategoryId"))
                    putString("from", extras.getString("from"))
                }
            }
            supportFragmentManager.beginTransaction().add(R.id.coupon_detail_activity_content, fragment).commit()
        }
    }
}
