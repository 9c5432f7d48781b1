/*
 * Sends ViewPager events to the activity's indicator: an idle pager fades it out and a moving
 * pager keeps it visible. Selecting a page rewrites its "position/total" text.
 */
package com.torlanix.module.promotion.ui.v1

import android.annotation.SuppressLint

import androidx.viewpager.widget.ViewPager

class PromoteFreeGiftPageListener(private val activity: PromoteFreeGiftDetailActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is the pager's idle state.
        if (state == 0) {
            activity.indicatorHandler.sendEmptyMessage(0)
        } else {
            activity.indicatorHandler.sendEmptyMessage(1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onPageSelected(current: Int) {
        // Selecting index 2 of 5 images gives "3/5".
        activity.indicator.text = (current + 1).toString()
            .plus("/")
            .plus(activity.imageAdapter.images.size)
    }
}
