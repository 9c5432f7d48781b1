/*
 * Lists payment channels and marks the currently selected one. ListAdapter diffs each submitted
 * list with ChannelDiffCallback. A row's identity is its channelKey, and its content is compared
 * with equals. Each bound row shows an image, a name, and a rounded background whose fill, stroke
 * and text color depend on whether its key equals selectedChannel. Tapping a row only passes the
 * item to onClick.
 */
package app.shoppingcart.payment

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.u2_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ShoppingCartDrawableIds
import app.resources.ViewIds
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import imageloader.ImageLoader
import resources.DrawableRes
import theme.ColorRes

@StabilityInferred(parameters = 0)
class PayChannelAdapter(
    selectedChannel: String,
    private val onClick: (ChannelSettingDetail) -> Unit
) : ListAdapter<ChannelSettingDetail, PayChannelAdapter.ChannelViewHolder>(diffCallback) {

    /**
     * A value matching no item's channelKey leaves every row in the unselected colors.
     */
    private var selectedChannel = selectedChannel

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        getItem(position).let { item ->
            ImageLoader.getInstance(holder.itemView.context)
                .loadImage("https:${item.imagePath}", holder.imageView, ShoppingCartDrawableIds.icon_bank_channel_default, ImageLoadCallback())
            holder.textView.text = item.displayName
            // The listener is set again on every bind, so a recycled view always reports the item
            // it now shows.
            holder.itemView.setOnClickListener { onClick(item)}

            val isSelectedChannel = (item.channelKey == selectedChannel)

            // If the drawable is not a GradientDrawable, the cast gives null. The row then keeps
            // its old background and only the text color changes.
            val background = ResourcesCompat.getDrawable(holder.itemView.resources, DrawableRes.bg_round_corner_submit_btn, holder.itemView.resources.newTheme()) as? GradientDrawable
            background?.let { bg ->
                bg.mutate()
                // A selected row gets a lightBlue fill and a regularBlue stroke. Other rows get
                // black_200 and black_220.
                bg.setColor(holder.itemView.context.getColor( if (isSelectedChannel) { ColorRes.cms_color_lightBlue } else { ColorRes.cms_color_black_200 }))
                bg.setStroke(u2_2.a(holder.itemView, 1f), holder.itemView.context.getColor( if (isSelectedChannel) ColorRes.cms_color_regularBlue else ColorRes.cms_color_black_220))
                holder.itemView.background = bg
            }
            holder.textView.setTextColor(holder.itemView.context.getColor(if (isSelectedChannel) ColorRes.cms_color_regularBlue else ColorRes.cms_color_black ))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.shopping_cart_pay_channel_view,
            parent, false
        )
        return ChannelViewHolder(view)
    }

    /**
     * Matching on channelKey lets a channel whose details changed update in place instead of being
     * removed and inserted.
     */
    class ChannelDiffCallback : DiffUtil.ItemCallback<ChannelSettingDetail>() {
        override fun areItemsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail
        ) = oldItem.channelKey == newItem.channelKey

        override fun areContentsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail
        ) = oldItem == newItem
    }

    companion object {
        /**
         * Holds no state, so one instance serves every adapter.
         */
        private val diffCallback = ChannelDiffCallback()
    }

    /**
     * Finds the image and text views once per holder instead of on every bind.
     */
    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ViewIds.pay_channel_image)
        val textView: TextView = view.findViewById(ViewIds.pay_channel_text)
    }
}
