/*
 * The product page's toolbar: its back action, and its logo view (the page's share view), which trades places
 * with the share item of the options menu as the first screen scrolls.
 */
package com.torlanix.product

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import share.ShareMenu
import util.ShareSettings

class ProductToolbarHelper(
    private val activity: Activity,
    private val toolbar: Toolbar,
    val logoView: ImageView,
    private val onBackClickListener: View.OnClickListener,
) {
    var shareMenu: ShareMenu? = null

    /** The toolbar's menu view, once the menu is shown. */
    val menuView: ViewGroup?
        get() = (0 until toolbar.childCount).map(toolbar::getChildAt).firstOrNull { it is ActionMenuView } as ViewGroup?

    /** The share item's place in the menu view. */
    val shareMenuIndex: Int = 0

    fun init() {
        toolbar.setNavigationOnClickListener(onBackClickListener)
        toolbar.addView(logoView, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT))
    }

    /** Shows the share item when the app shares links and the page has an address to share. */
    fun updateShareMenu(settings: ShareSettings, url: String) {
        shareMenu?.item?.isVisible = settings.isShareEnabled && url.isNotEmpty()
    }

    companion object {
        /** Shows the first view in place of the second. */
        fun swap(shown: View?, hidden: View?) {
            shown?.visibility = View.VISIBLE
            hidden?.visibility = View.GONE
        }
    }
}
