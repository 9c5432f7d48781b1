/*
 * Renders a category breadcrumb as styled spans inside one TextView. updateNavPath stores the
 * category id and rebuilds the text: a home span, then spans for only the last three levels of the
 * tree list, each preceded by a " / " separator. LinkMovementMethod lets the spans respond to
 * taps. The companion functions give spans access to the TextView and send analytics events. Those
 * events carry the stored id and categoryName.
 */
package com.torlanix.category.navbar

import analytics.AnalyticsTracker
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.MetricAffectingSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import appres.IdR
import appres.LayoutR
import baseres.StringResources
import display.DisplayUtils
import navpath.BackNavSpan
import navpath.CategoryNavItem
import navpath.HomeNavSpan
import navpath.NavItemSpan
import app.favorite.appendWithSpans
import textstyle.TypefaceUtils
import kotlin.properties.Delegates

class CategoryNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val rootView = LayoutInflater.from(context).inflate(LayoutR.category_nav_bar_view, this@CategoryNavBarView, true)
    private val navRootView: TextView by lazy { rootView.findViewById(IdR.category_nav_bar_root_view) }
    /**
     * Reading this before updateNavPath has run throws IllegalStateException, so sendNavEvent must
     * only follow at least one updateNavPath call.
     */
    private var currentCategoryId: Int by Delegates.notNull()
    var showCategoryTreeListener: ((currentCategoryId: Int?) -> Unit)? = null
    /**
     * Defaults to an empty string, which is what sendNavEvent reports until a caller sets it.
     */
    var categoryName: String = ""

    fun updateNavPath(categoryId: Int, treeList: List<CategoryNavItem>) {
        currentCategoryId = categoryId
        val spannable = SpannableStringBuilder()

        val homeText = context.getString(StringResources.bottom_navigation_home)
        spannable.appendWithSpans(homeText, HomeNavSpan(this))

        // Example with five items: indexes 0 and 1 add nothing, index 2 adds "..." linked to
        // treeList[0], index 3 adds a BackNavSpan with its name, and index 4 adds the active "name
        // >". With two items only the back span and the active item appear.
        val level = treeList.size
        run loop@{
            treeList.forEachIndexed { index, treeItem ->
                if (treeItem.name.isNullOrEmpty()) {
                    // Leaves the whole run block, so the first item with a null or empty name also
                    // drops every later level from the path.
                    return@loop
                }
                // Only the last three levels are shown: an ellipsis, the parent and the current category.
                when (level - index) {
                    3 -> {
                        appendNavSign(spannable)
                        // The ellipsis links to the first item in the list, not to the item at
                        // this index.
                        appendNavItem(spannable, treeList[0], false)
                    }
                    2 -> {
                        appendNavSign(spannable)
                        val navBtn = BackNavSpan(this, treeItem)
                        spannable.appendWithSpans(treeItem.name ?: "", navBtn)
                    }
                    1 -> {
                        appendNavSign(spannable)
                        appendNavItem(spannable, treeItem, true)
                    }
                    else -> {
                    }
                }
            }
        }
        navRootView.text = spannable
        // Needed so that clickable spans in the text receive touch events.
        navRootView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnShowCategoryTreeListener(listener: (currentCategoryId: Int?) -> Unit) {
        this.showCategoryTreeListener = listener
    }

    private fun appendNavItem(spannable: SpannableStringBuilder, navItem: CategoryNavItem, isActive: Boolean) {
        // Only the current category shows its name, followed by " >"; any inactive item added here
        // shows just "...".
        val navItemText = if (isActive) {
            "${navItem.name} >"
        } else {
            "..."
        }
        spannable.appendWithSpans(
            navItemText,
            NavItemSpan(this, isActive, navItem)
        )
    }

    private fun appendNavSign(spannable: SpannableStringBuilder) {
        val typeface = TypefaceUtils.getTypeface(context)
        // Recomputed on each separator, so a typeface or density change is picked up the next time
        // the path is rebuilt.
        val textSize = DisplayUtils.dpToPx(12f, resources.displayMetrics).toFloat()
        // Styles the separator with the given typeface and text size.
        val navSignSpan = object : MetricAffectingSpan() {
            override fun updateDrawState(tp: TextPaint) {
                tp.typeface = typeface
                tp.textSize = textSize
            }

            // Setting the same values here as in updateDrawState keeps line measurement consistent
            // with what is drawn.
            override fun updateMeasureState(textPaint: TextPaint) {
                textPaint.typeface = typeface
                textPaint.textSize = textSize
            }
        }
        spannable.appendWithSpans(" / ", navSignSpan)
    }

    companion object {
        /**
         * Gives span classes access to the private TextView.
         */
        @JvmStatic
        fun navRootViewOf(view: CategoryNavBarView): TextView = view.navRootView

        // Sends a tracking event carrying the current category id and name.
        @JvmStatic
        fun sendNavEvent(view: CategoryNavBarView, eventName: String?, itemName: String?, itemId: String?) {
            val categoryId = view.currentCategoryId.toString()
            val name = view.categoryName
            // Sends the category resource label with the stored id and name; the last two
            // arguments are always null.
            AnalyticsTracker.getInstance().sendEvent(
                eventName,
                itemName,
                itemId,
                view.context.getString(StringResources.fa_sale_page_category),
                categoryId,
                name,
                null,
                null
            )
        }
    }
}
