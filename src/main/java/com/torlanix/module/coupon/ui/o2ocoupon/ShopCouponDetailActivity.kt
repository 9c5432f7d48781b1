/*
 * The shop (O2O) coupon screen (route routingShopCouponDetailActivity): hosts ShopCouponDetailFragment with the
 * route's args (couponId).
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import resources.R

/**
 * Creates its content frame in code with a fixed id and adds the fragment there. The intent's
 * extras pass through unchanged as the fragment's arguments, so the fragment's couponId comes
 * straight from the route.
 */
class ShopCouponDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.shop_coupon_detail_activity_content })
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ShopCouponDetailFragment().apply { arguments = intent.extras ?: Bundle() }
            supportFragmentManager.beginTransaction().add(R.id.shop_coupon_detail_activity_content, fragment).commit()
        }
    }
}
