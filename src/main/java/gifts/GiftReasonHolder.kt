/*
 * Binds a gift reason row, choosing its title and click behaviour by promotion status, then fills
 * the description and image the same way the promotion row does. Incompatible promotions show a
 * fixed view-the-reason title and report clicks to the listener along with the row position. All
 * other statuses show their own title and handle clicks with a GiftReasonClickListener built from
 * this holder and the item.
 */
package gifts

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ShoppingCartDrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageItemClickListener
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.BaseViewHolder
import resources.DrawableRes
import listitem.ItemSpec
import promotion.PromotionStatus
import util.ImageLoader
import util.bindView

class GiftReasonHolder(itemView: View, val listener: SalePageItemClickListener) :
    BaseViewHolder<ItemSpec>(itemView) {
    val context: Context = itemView.context
    val titleView: Lazy<TextView> = bindView(ViewIds.promotionTitle, itemView)
    val imageView: Lazy<ImageView> = bindView(ViewIds.promotionImage, itemView)
    val descView: Lazy<TextView> = bindView(ViewIds.promotionDesc, itemView)

    override fun bind(item: ItemSpec) {
        // The cast throws for any item that is not a GiftReasonItem.
        with(item as GiftReasonItem) {
            if (status == PromotionStatus.Incompatible) {
                titleView.value.text = context.getString(StringIds.promotion_view_the_reason)
                // adapterPosition is read at click time rather than at bind time, so it reflects
                // moves made after binding.
                itemView.setOnClickListener { v -> listener.onViewReasonClick(v, adapterPosition) }
            } else {
                titleView.value.text = title
                itemView.setOnClickListener(GiftReasonClickListener(this@GiftReasonHolder, this))
            }
            descView.value.text = description
            if (imageUrl.isEmpty()) {
                imageView.value.setImageDrawable(ContextCompat.getDrawable(context, ShoppingCartDrawableIds.icon_gift))
            } else {

                var photoUrl = imageUrl
                if (!photoUrl.startsWith("https:")) photoUrl = "https:" + photoUrl.removePrefix("http:")
                ImageLoader.getInstance(context)
                    .load(photoUrl, imageView.value, DrawableRes.bg_default, ShoppingCartDrawableIds.icon_gift)
            }
        }
    }

    companion object {
        const val TYPE = 0
    }
}
