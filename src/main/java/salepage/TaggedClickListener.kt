/*
 * Dispatches a view click to one of three handlers chosen by action, with tag1 and tag2 holding
 * the objects each one needs. Action 0 hands a category to the sale page filter holder's listener,
 * and action 1 hands a section item's content and extra to the section holder's listener. Any
 * other action treats the click as a member card tap: with no link it logs an analytics event and
 * shows the barcode dialog, and otherwise it opens the link.
 */
package salepage

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.ui.MemberCardView
import com.torlanix.utils.UrlNavigator
import membercard.MemberBarcodeDialog
import section.SectionViewHolder
import sectionwrapper.SectionWrapper
import tracking.AnalyticsTracker
import web.CookieDomains

/**
 * Click listener shared by several views; [action] selects which views and tags it handles.
 */
class TaggedClickListener(
    private val action: Int,
    private val tag1: Any?,
    private val tag2: Any?
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        // The tags are cast without checks, so every caller must pair an action with the matching
        // tag types or the click throws ClassCastException.
        when (action) {
            0 -> {
                // SalePageFilterViewHolder.bind builds this case with action 0, the holder itself
                // and its category; a null listener makes the click do nothing.
                val viewHolder = tag1 as SalePageFilterViewHolder
                val categoryItem = tag2 as CategoryTreeItem
                viewHolder.listener?.onCategoryClick(categoryItem)
            }
            1 -> {
                val sectionViewHolder = tag1 as SectionViewHolder
                val itemData = tag2 as SectionWrapper
                // tag2 must be the Item subtype, not just any SectionWrapper.
                val sectionItem = itemData as SectionWrapper.Item
                sectionViewHolder.listener.onItemClick(sectionItem.content, sectionItem.extra)
            }
            else -> {
                val memberCardView = tag1 as MemberCardView
                val link = tag2 as String?
                if (link == null) {
                    // No link - track analytics and show the member barcode
                    val analytics = AnalyticsTracker.getInstance()
                    val actionString = memberCardView.resources.getString(common.R.string.ga_ui_action)
                    val categoryString = memberCardView.resources.getString(common.R.string.ga_member)
                    val label = memberCardView.resources.getString(common.R.string.ga_member_barcode)
                    analytics.sendEvent(actionString, categoryString, label)
                    
                    val barcodeDialog = MemberBarcodeDialog()
                    // Showing the dialog requires the card view's context to be a
                    // FragmentActivity.
                    barcodeDialog.show(memberCardView.context as FragmentActivity)
                } else {
                    // Resolve the link and navigate
                    val context = memberCardView.context
                    // Only the URL returned by CookieDomains.resolve reaches UrlNavigator, never
                    // the raw link.
                    val resolvedUrl = CookieDomains.resolve(link)
                    UrlNavigator.navigate(context, resolvedUrl, false)
                }
            }
        }
    }
}
