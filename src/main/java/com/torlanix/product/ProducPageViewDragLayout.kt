/*
 * The product page's two screens, one above the other: the first screen (its first child) fills the layout, and
 * dragging it up past a third of its height settles on the second screen (its second child), dragging it down
 * brings the first back. The page index (0 first, 1 second) goes to the screen-selected listener.
 */
package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

class ProducPageViewDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val firstScreenView: View get() = getChildAt(0)
    private val secondScreenView: View? get() = getChildAt(1)
    private var pageIndex = 0
    private var onScreenSelected: ((Int) -> Unit)? = null

    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === firstScreenView

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = top.coerceIn(-height, 0)

        override fun getViewVerticalDragRange(child: View) = height

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            secondScreenView?.offsetTopAndBottom(top + height - (secondScreenView?.top ?: 0))
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val page = if (releasedChild.top < -height / 3) 1 else 0
            dragHelper.settleCapturedViewAt(0, if (page == 1) -height else 0)
            ViewCompat.postInvalidateOnAnimation(this@ProducPageViewDragLayout)
            setPageState(page)
        }
    })

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val offset = if (pageIndex == 1) -(bottom - top) else 0
        firstScreenView.layout(0, offset, right - left, offset + bottom - top)
        secondScreenView?.layout(0, offset + bottom - top, right - left, offset + 2 * (bottom - top))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    fun setPageState(page: Int) {
        val changed = page != pageIndex
        pageIndex = page
        if (changed) onScreenSelected?.invoke(page)
    }

    fun setOnScreenSelectedListener(listener: (Int) -> Unit) {
        onScreenSelected = listener
    }

    fun getCurrentPageIndex(): Int = pageIndex
}
