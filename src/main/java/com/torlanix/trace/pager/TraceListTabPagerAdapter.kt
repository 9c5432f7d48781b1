/*
 * The trace list's pager: one page per tab fragment.
 */
package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages follow the order of tabs, so page 0 shows the first wrapper's fragment.
 */
class TraceListTabPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TraceListTabFragment.FragmentWrapper>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabs.size

    /**
     * position runs from 0 to tabs.size - 1, as getItemCount reports.
     */
    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
