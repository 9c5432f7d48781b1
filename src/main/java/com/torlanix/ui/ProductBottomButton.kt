/*
 * The product page's bottom button: its mode (on sale, not started, sold out with or without restock, back-in-stock
 * alert and its cancel, unable to buy, share to buy) sets its text and whether it takes taps, and a tap tells the
 * listener what the mode asks for.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import resources.R

class ProductBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    enum class Mode(val textRes: Int, val enabled: Boolean) {
        Normal(R.string.product_add_to_cart, true),
        Not_Start(R.string.product_bottom_add_calendar, true),
        Sold_Out(R.string.product_bottom_sold_out, false),
        Sold_Out_Restock(R.string.product_bottom_sold_out_restock, false),
        Sold_Out_No_Restock(R.string.product_bottom_sold_out_no_restock, false),
        Back_In_Stock_Alert(R.string.product_bottom_back_in_stock_alert, true),
        Cancel_Back_In_Stock_Alert(R.string.product_bottom_cancel_back_in_stock_alert, true),
        UnableToBuy(R.string.product_bottom_unable_to_buy, false),
        Share2Buy(R.string.product_bottom_share_to_buy, true),
    }

    interface OnButtonClickListener {
        fun onShareToBuyClick()
        fun onBuyClick()
        fun onCancelBackInStockAlertClick()
        fun onAddCalendarClick()
    }

    /** Told when a SKU was added to the cart. */
    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    var mode = Mode.Normal
        private set

    /** A share-to-buy page that the shopper has shared sells as a normal one. */
    var isShared = false

    private var listener: OnButtonClickListener? = null

    init {
        setMode(Mode.Normal)
        setOnClickListener {
            val listener = listener ?: return@setOnClickListener
            when (mode) {
                Mode.Normal, Mode.Back_In_Stock_Alert -> listener.onBuyClick()
                Mode.Not_Start -> listener.onAddCalendarClick()
                Mode.Cancel_Back_In_Stock_Alert -> listener.onCancelBackInStockAlertClick()
                Mode.Share2Buy -> if (isShared) listener.onBuyClick() else listener.onShareToBuyClick()
                else -> {}
            }
        }
    }

    fun setMode(mode: Mode) {
        this.mode = mode
        setText(mode.textRes)
        isEnabled = mode.enabled
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }
}
