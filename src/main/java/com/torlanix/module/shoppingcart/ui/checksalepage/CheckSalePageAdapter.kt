/*
 * The check-sale-page list: the cart's rows, each with its holder. The coupon block (CouponBlockWrapper) has
 * CouponBlockViewHolder; the gift section header (PromotionItemSpec), a gift promotion (GiftPromotionItem) and a gift
 * that the cart can't get (GiftReasonItem) have the gifts holders; the pay channels (PayChannelsRow) are a list of
 * PayChannelAdapter. Any other row is a text line: a sale page line, a promotion row, or a text as given.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.payment.NoOpOnClick
import app.shoppingcart.payment.PayChannelAdapter
import blocks.BlockWrapper
import checkout.sale.CouponBlockViewHolder
import checkout.sale.CouponBlockWrapper
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import giftcoupon.FeverSocialWebFragmentConfig
import gifts.GiftPromotionHolder
import gifts.GiftPromotionItem
import gifts.GiftReasonHolder
import gifts.GiftReasonItem
import gifts.GiftSectionHeaderHolder
import gifts.PromotionItemSpec
import listitem.ItemSpec
import promotionitem.PromotionEngineItem
import promotionitem.PromotionHeaderItem
import promotionitem.PromotionItem
import promotionitem.TotalPricePromotionItem
import salepage.SalePageItem

/** The cart's pay channels, the selected one marked. */
class PayChannelsRow(val channels: List<ChannelSettingDetail>, val selectedChannel: String)

/**
 * rows holds mixed row objects, and each row's runtime class picks its view type. The same
 * listener goes to the coupon block and both gift holders.
 */
class CheckSalePageAdapter(
    val rows: List<Any>,
    private val listener: SalePageItemListener.SalePageItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders of this kind get their row cast to BlockWrapper in onBindViewHolder.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(blockWrapper: BlockWrapper)
    }

    private class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Wraps a nested list of pay channels rather than a single view.
     */
    private class PayChannelsHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /**
     * The first matching `is` check wins. Any row of no listed class, including plain strings,
     * gets TEXT.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is CouponBlockWrapper -> COUPON_BLOCK
        is PromotionItemSpec -> GIFT_HEADER
        is GiftPromotionItem -> GIFT_PROMOTION
        is GiftReasonItem -> GIFT_REASON
        is PayChannelsRow -> PAY_CHANNELS
        else -> TEXT
    }

    /**
     * GIFT_PROMOTION and GIFT_REASON inflate the same gift row layout but get different holders.
     * Any view type not listed, including TEXT, gets a padded TextHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            COUPON_BLOCK -> CouponBlockViewHolder(inflater.inflate(R.layout.checksalepage_coupon_block, parent, false), listener)
            GIFT_HEADER -> GiftSectionHeaderHolder(inflater.inflate(R.layout.checksalepage_gift_header, parent, false))
            GIFT_PROMOTION -> GiftPromotionHolder(inflater.inflate(R.layout.checksalepage_gift_row, parent, false), listener)
            GIFT_REASON -> GiftReasonHolder(inflater.inflate(R.layout.checksalepage_gift_row, parent, false), listener)
            // The nested list is built in code with a vertical LinearLayoutManager, full width and
            // only as tall as its channels.
            PAY_CHANNELS -> PayChannelsHolder(RecyclerView(parent.context).apply {
                layoutManager = LinearLayoutManager(parent.context)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            else -> TextHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })
        }
    }

    /**
     * The suppression covers the cast of the last branch to the viewholder package's generic
     * BaseViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Checks the holder, not the row: this file's BaseViewHolder first, then the pay-channel
        // and text holders. Any other holder is given the row as an ItemSpec.
        when (holder) {
            is BaseViewHolder -> holder.bind(row as BlockWrapper)
            is PayChannelsHolder -> holder.list.adapter = PayChannelAdapter((row as PayChannelsRow).selectedChannel, NoOpOnClick.instance)
                .apply { submitList(row.channels) }
            is TextHolder -> holder.textView.text = text(row, holder.textView.context)
            else -> (holder as com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.BaseViewHolder<ItemSpec>).bind(row as ItemSpec)
        }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Sale page rows and FeverSocialWebFragmentConfig rows become a line of their sale page.
     * Promotion rows show their title, or an empty string when it is null. Any other row is shown
     * as a CharSequence, such as the pay-channel title and total strings.
     */
    private fun text(row: Any, context: Context): CharSequence = when (row) {
        is SalePageItem -> lineText(row.salePage, context)
        is FeverSocialWebFragmentConfig -> lineText(row.salePage, context)
        is PromotionHeaderItem -> context.getString(R.string.cart_promotions)
        is PromotionEngineItem -> row.promotion.title.orEmpty()
        is PromotionItem -> row.promotion.title.orEmpty()
        is TotalPricePromotionItem -> row.promotion.title.orEmpty()
        else -> row as CharSequence
    }

    /**
     * A title "Tea" with qty 2 gives "Tea x2". If the line is sold out, a space and the sold-out
     * text are added after it.
     */
    private fun lineText(line: SalePageList, context: Context): String =
        "${line.title} x${line.qty}" + if (line.isSoldOut) " " + context.getString(R.string.cart_sold_out) else ""

    /**
     * Distinct view type ids. TEXT is 0 and is also the fallback type in getItemViewType.
     */
    private companion object {
        const val TEXT = 0
        const val COUPON_BLOCK = 1
        const val GIFT_HEADER = 2
        const val GIFT_PROMOTION = 3
        const val GIFT_REASON = 4
        const val PAY_CHANNELS = 5
    }
}
