/*
 * Holds a popup inflated from the top bubble layout and ties it to one anchor view at a time
 * through one shared scroll listener. attachTo must run before the popup is used, because it
 * registers the listener, sets wrap-content size and makes a tap on the content dismiss through
 * that listener.
 */
package dratatro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import common.LayoutRes

/**
 * Bubble hint popup bound to an anchor view whose scroll changes it listens to.
 */
class DrataTroPopup(context: Context) {
    val popupWindow: PopupWindow
    var anchorView: View? = null
    val scrollListener: ScrollListener
    var onDismiss: (() -> Unit)? = null

    init {
        popupWindow = PopupWindow(LayoutInflater.from(context).inflate(LayoutRes.bubble_hint_top, null))
        popupWindow.animationStyle = 0
        popupWindow.isClippingEnabled = true
        scrollListener = ScrollListener(this)
    }

    fun attachTo(anchor: View) {
        // Unregisters from the previous anchor first, so re-attaching never leaves the listener on
        // two views.
        anchorView?.apply {
            viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        }
        anchorView = anchor
        anchor.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        popupWindow.apply {
            contentView.setOnClickListener { scrollListener.dismiss() }
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


}
