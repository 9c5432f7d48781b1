/*
 * Shows a fixed gift-promotion section title at 15dp, set once in init, so every bound item looks
 * the same.
 */
package gifts

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.resources.StringIds
import app.resources.ViewIds
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.BaseViewHolder
import util.bindView

class GiftSectionHeaderHolder(itemView: View) : BaseViewHolder<PromotionItemSpec>(itemView) {

    init {
        // Both uses below resolve the same lazy view.
        val titleView: Lazy<TextView> = bindView(ViewIds.promotion_type_title, itemView)
        titleView.value.text = itemView.context.getString(StringIds.shoppingcart_gift_promotion_section_title)
        titleView.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}
