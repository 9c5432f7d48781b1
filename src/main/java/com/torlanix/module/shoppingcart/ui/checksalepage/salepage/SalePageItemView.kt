package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.content.Context
import android.widget.FrameLayout
import wrapper.SalePageWrapper2

/** A sale page row of the cart's sale-page list; its clicks go to the listener that the list sets. */
class SalePageItemView(context: Context) : FrameLayout(context) {
    lateinit var mListener: Listener

    interface Listener {
        fun onWrapperClicked(wrapper: SalePageWrapper2)
        fun onWrapperOptionClicked(wrapper: SalePageWrapper2)
        fun onWrapperActionClicked(wrapper: SalePageWrapper2)
    }
}
