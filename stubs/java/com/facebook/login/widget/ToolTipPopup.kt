/*
 * Stand-in for the Facebook login SDK's ToolTipPopup (com.facebook.android:facebook-login); see
 * com.facebook.appevents.AppEventsLogger for why the real one can't run here. A popup window with a text, anchored
 * to a view; the member that the app's click callback calls (c) closes it.
 */
package com.facebook.login.widget

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class ToolTipPopup(private val text: String, private val anchor: View) {
    private var popup: PopupWindow? = null

    val isShowing: Boolean get() = popup?.isShowing == true

    fun show() {
        popup = PopupWindow(TextView(anchor.context).apply { text = this@ToolTipPopup.text }).apply { showAsDropDown(anchor) }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        /** A tap on the tooltip closes it. */
        @JvmStatic
        fun c(popup: ToolTipPopup, view: View?) = popup.dismiss()
    }
}
