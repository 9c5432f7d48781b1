/*
 * Dismisses the bubble hint popup when its anchor's view tree scrolls, or when the hint is tapped,
 * and stops listening to the anchor.
 */
package dratatro

import android.view.ViewTreeObserver

class ScrollListener(private val popup: DrataTroPopup) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        dismiss()
    }

    fun dismiss() {
        popup.anchorView?.viewTreeObserver?.removeOnScrollChangedListener(this)
        popup.anchorView = null
        if (popup.popupWindow.isShowing) {
            popup.popupWindow.dismiss()
            popup.onDismiss?.invoke()
        }
    }
}
