/*
 * Binds a gift promotion row: its title, description, an icon or remote image, a rule line and an
 * action button whose look depends on gift state. bind casts the item to GiftPromotionItem, fills
 * the views in order, and then attaches a click listener built from this holder and the item. The
 * button takes one of three looks: a link-style check button when there are no gifts, a themed
 * choose button when none are selected, and a link-style change button once some are selected.
 */
package gifts

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.favorite.appendWithSpans
import app.favorite.formatWithSpans
import app.resources.ShoppingCartDrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageItemClickListener
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.BaseViewHolder
import common.ColorRes
import resources.DrawableRes
import dimen.DimensionUtils
import listitem.ItemSpec
import theme.ThemeManager
import util.ImageLoader
import util.bindView

class GiftPromotionHolder(itemView: View, val listener: SalePageItemClickListener) :
    BaseViewHolder<ItemSpec>(itemView) {
    val context: Context = itemView.context
    val titleView: Lazy<TextView> = bindView(ViewIds.promotionTitle, itemView)
    val imageView: Lazy<ImageView> = bindView(ViewIds.promotionImage, itemView)
    val descView: Lazy<TextView> = bindView(ViewIds.promotionDesc, itemView)
    val ruleView: Lazy<TextView> = bindView(ViewIds.promotionRule, itemView)
    val buttonView: Lazy<TextView> = bindView(ViewIds.promotionButton, itemView)

    override fun bind(item: ItemSpec) {
        // Any other ItemSpec makes this cast throw ClassCastException, so only GiftPromotionItem
        // rows may be bound here.
        with(item as GiftPromotionItem) {
            titleView.value.text = title
            descView.value.text = description
            // An empty URL shows the bundled gift icon directly; otherwise the loader also
            // receives the default background and gift icon drawables.
            if (imageUrl.isEmpty()) {
                imageView.value.setImageDrawable(ContextCompat.getDrawable(context, ShoppingCartDrawableIds.icon_gift))
            } else {
                var photoUrl = imageUrl
                if (!photoUrl.startsWith("https:")) photoUrl = "https:" + photoUrl.removePrefix("http:")
                ImageLoader.getInstance(context)
                    .load(photoUrl, imageView.value, DrawableRes.bg_default, ShoppingCartDrawableIds.icon_gift)
            }

            // Every branch sets padding, gravity and background, because holders are reused and
            // would otherwise keep the button style of an earlier row.
            if (noGift) {
                ruleView.value.text = context.getString(StringIds.shopping_cart_promotion_gift_selector_no_gift)
                buttonView.value.text = context.getString(StringIds.shoppingcart_gift_promotion_check_gift)
                buttonView.value.let {
                    it.setPadding(0, 0, 0, 0)
                    it.gravity = Gravity.END
                    it.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_regularBlue))
                    it.background = null
                }
            } else {
                // With nothing chosen, the rule line shows a red, theme-adjusted "0" in place of
                // the selected count.
                if (selectedCount == 0) {
                    val title = context.getString(StringIds.shoppingcart_gift_promotion_reward)
                    val sb = SpannableStringBuilder()
                    sb.appendWithSpans(
                        "0",
                        ForegroundColorSpan(
                            ThemeManager.getInstance()
                                .themedColor(ContextCompat.getColor(context, ColorRes.cms_color_regularRed))
                        )
                    )
                    // Uses the same reward string as the other branch, but fills it with
                    // rewardCount and the spanned zero rather than a plain selectedCount.
                    ruleView.value.text = title.formatWithSpans(rewardCount.toString(), sb)
                    buttonView.value.text = context.getString(StringIds.shoppingcart_gift_promotion_choose_gift)
                    buttonView.value.let {
                        it.gravity = Gravity.CENTER
                        ThemeManager.getInstance().styleButton(it)
                        // Padding is set after styleButton, so these 8dp and 4dp insets are the
                        // ones left on the view.
                        it.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4))
                    }
                } else {

                    ruleView.value.text = context.getString(
                        StringIds.shoppingcart_gift_promotion_reward,
                        rewardCount.toString(),
                        selectedCount.toString()
                    )
                    buttonView.value.text = context.getString(StringIds.shoppingcart_gift_promotion_change_gift)

                    buttonView.value.let {
                        it.setPadding(0, 0, 0, 0)
                        it.gravity = Gravity.END
                        it.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_regularBlue))
                        it.background = null
                    }
                }
            }
            // A new listener is built on every bind, so it always carries the item bound most
            // recently.
            itemView.setOnClickListener(GiftPromotionClickListener(this@GiftPromotionHolder, this, 0))
        }
    }

    /**
     * Reading this forces the lazy button lookup and returns the resolved view.
     */
    val buttonView_: TextView
        get() = buttonView.value

    /**
     * Converts whole dp to pixels with this holder's context; for example, dpToPx(8) gives the
     * horizontal button padding.
     */
    fun dpToPx(i: Int): Int {
        return DimensionUtils.dpToPx(context, i.toFloat())
    }
}
