/*
 * The clickable parts of the category nav bar's path: home, the parent category (back) and a category item.
 * Each reports its tap to the bar's analytics and its listener.
 */
package navpath

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.category.navbar.CategoryNavBarView

class HomeNavSpan(private val navBar: CategoryNavBarView) : ClickableSpan() {
    override fun onClick(widget: View) {
        CategoryNavBarView.sendNavEvent(navBar, "nav_home", null, null)
        navBar.showCategoryTreeListener?.invoke(null)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class BackNavSpan(private val navBar: CategoryNavBarView, private val item: CategoryNavItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        CategoryNavBarView.sendNavEvent(navBar, "nav_back", item.name, item.id.toString())
        navBar.showCategoryTreeListener?.invoke(item.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

class NavItemSpan(private val navBar: CategoryNavBarView, private val isActive: Boolean, private val item: CategoryNavItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        CategoryNavBarView.sendNavEvent(navBar, "nav_item", item.name, item.id.toString())
        navBar.showCategoryTreeListener?.invoke(item.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.isFakeBoldText = isActive
    }
}
