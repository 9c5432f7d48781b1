/*
 * Base of the list screens that hold their content in one container. The pull-to-refresh layout
 * (androidx.swiperefreshlayout) is not among the app's libraries: the refresh container is a frame that, once
 * initRefreshLayout has run, calls onRefresh on a pull down of more than 64dp while its content is at its top, once
 * per pull. There is no refresh indicator for dismissLoading or onCouponHistoryRefreshed to stop.
 */
package com.torlanix.base.views.appcompat

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children

open class PullToRefreshFragmentV3 : RetrofitActionBarFragment() {
    private var refreshContainer: RefreshContainer? = null

    /** The container that the fragment's content is put into. */
    fun getRefreshContainer(inflater: LayoutInflater, container: ViewGroup?): ViewGroup =
        RefreshContainer(inflater.context) { onRefresh() }.also { refreshContainer = it }

    fun initRefreshLayout() {
        refreshContainer?.refreshEnabled = true
    }

    open fun onRefresh() {
    }

    fun onCouponHistoryRefreshed() {
    }

    /** A load has ended; as above, there is no indicator to stop. */
    fun dismissLoading() = Unit

    private class RefreshContainer(context: Context, private val refresh: () -> Unit) : FrameLayout(context) {
        var refreshEnabled = false
        private var startY = -1f
        private val refreshDistance = 64 * resources.displayMetrics.density

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startY = if (canScrollUp(this)) -1f else event.y
                MotionEvent.ACTION_MOVE -> if (refreshEnabled && startY >= 0 && event.y - startY > refreshDistance) {
                    startY = -1f
                    refresh()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startY = -1f
            }
            return false
        }

        private fun canScrollUp(view: View): Boolean =
            view.canScrollVertically(-1) || (view is ViewGroup && view.children.any { canScrollUp(it) })
    }
}
