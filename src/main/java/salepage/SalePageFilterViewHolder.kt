/*
 * Binds one category filter row of a sale page list, showing the category's name, filter icon and
 * item count. bind picks one of three looks from the category: hidden, unselected (black text with
 * the plain filter icon) or selected (blue text with the selected icon). It then fills in the
 * count and attaches a TaggedClickListener with action 0, which hands the category back through
 * listener.
 */
package salepage

import android.view.View
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.promotion.ui.v3.salepagelist.SalePageListAdapter
import salepagewrapper.CategoryWrapper

/**
 * listener is public so that TaggedClickListener can read it when a click happens; when it is
 * null, clicks on this row do nothing.
 */
class SalePageFilterViewHolder(
    itemView: View,
    val listener: SalePageListAdapter.OnItemClickListener?
) : BaseItemViewHolder<CategoryWrapper>(itemView) {
    
    /**
     * The three views are looked up once per holder and reused on every bind.
     */
    private val filterIcon = itemView.findViewById<IconTextView>(
        promotion.R.id.promotion_product_filter_icon
    )
    
    private val categoryContent = itemView.findViewById<TextView>(
        promotion.R.id.promotion_product_category_content
    )
    
    private val categoryCount: TextView = itemView.findViewById(
        promotion.R.id.promotion_product_category_count
    )
    
    /**
     * When a holder is reused, each state branch sets every visibility, color and icon it depends
     * on. When filterData is null, the count text is cleared and the click listener is removed.
     */
    override fun bind(position: Int, wrapper: CategoryWrapper) {
        val filterData = wrapper.item
        
        // If there is no category or its name is empty, hide the filter
        if (filterData == null || filterData.name.length == 0) {
            // bind never changes the count view's visibility, so the count stays visible even when
            // the filter is hidden.
            categoryContent.visibility = View.GONE
            filterIcon.visibility = View.GONE
        } else {
            // Set filter icon state based on status
            if (filterData.selectionState == 0) {
                // Unselected state: black text with the filter icon
                categoryContent.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                
                // Set black color
                categoryContent.setTextColor(
                    itemView.resources.getColor(
                        design.R.color.black,
                        itemView.context.theme
                    )
                )
                // This getColor overload takes a theme and needs API level 23 or higher.
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        design.R.color.black,
                        itemView.context.theme
                    )
                )
                filterIcon.setText(itemView.context.getString(common.R.string.icon_filter))
            } else {
                // Selected state: blue text with the selected filter icon
                categoryContent.visibility = View.VISIBLE
                // Any selectionState other than 0 reaches this branch, so 1 and -1 both show the
                // selected look.
                filterIcon.visibility = View.VISIBLE
                
                // Set blue color
                categoryContent.setTextColor(
                    itemView.resources.getColor(
                        common.R.color.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        common.R.color.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.setText(itemView.context.getString(common.R.string.icon_filter_selected))
            }
        }
        
        // Set category count
        filterData?.let {
            // The count is passed to the format string as text, so a count of 12 is passed as "12"
            // and the placeholder must accept a string.
            val countText = itemView.context.getString(
                promotion.R.string.strings_promote_salepage_count
            )
            categoryCount.setText(
                String.format(
                    countText,
                    it.count.toString()
                )
            )
        } ?: categoryCount.setText("")
        
        // Set click listener
        filterData?.let { data ->
            itemView.setOnClickListener(
                TaggedClickListener(0, this, data)
            )
        } ?: itemView.setOnClickListener(null)
    }
}
