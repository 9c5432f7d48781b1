/*
 * The cart's check-sale-page list, built from the cart rows: the server's cart (GetShoppingCart, with the e-coupon that
 * the screen chose) goes to the host's cart data, then CartItemFactory makes its sale page lines and promotion rows and
 * its coupon summary, which becomes the coupon block (CouponBlockWrapper: coupons in use, the usable-coupon hint and
 * the claim-all offer); the cart's gift promotions, its pay channels and its total (the lines that are not sold out,
 * less their discounts) follow. When the cart holds sold-out items it asks, once, to remove them; confirming
 * (DialogClickListener, kind 1) removes them through the cart API (the sold-out pipeline, pf.* and fg.SoldOutHandler),
 * whose work is kept in disposables until the screen goes.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.DialogClickListener
import cart.promotion.CartItemFactory
import cartcoupon.CartCouponItem
import cartdata.ShoppingCartData
import cartmodel.CartItem
import checkout.sale.CouponBlockWrapper
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import couponclaim.ECouponClaimAllItem
import couponlist.MemberApi
import couponusage.CouponUsage
import gifts.GiftPromotionItem
import gifts.GiftReasonItem
import gifts.PromotionItemSpec
import host.CouponSelectorHost
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import priceformat.PriceFormatterFactory
import promotion.PromotionStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import salepage.SalePageItem
import java.math.BigDecimal

/** The cart endpoints of this list. */
interface CheckSalePageApi {
    @GET("webapi/ShoppingCartV4/GetShoppingCart")
    fun getShoppingCart(@Query("shopId") shopId: Int, @Query("selectedECouponSlaveId") selectedECouponSlaveId: Long?): Call<ShoppingCartV4>

    @POST("webapi/ShoppingCartV4/DeleteItem")
    fun deleteItem(@Query("shopId") shopId: Int, @Query("salePageId") salePageId: Int, @Query("skuId") skuId: Int): Flowable<ReturnCode>
}

class ShoppingCartCheckSalePageFragment : Fragment() {
    val disposables = CompositeDisposable()
    val api: CheckSalePageApi by lazy { MemberApi.create(requireContext(), CheckSalePageApi::class.java) }
    /** The cart's lines as shown. */
    var lines: List<SalePageList> = emptyList()
        private set
    /** The list's rows as shown. */
    var rows: List<Any> = emptyList()
        private set
    private var cart: ShoppingCartV4? = null
    private var soldOutAsked = false
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            setBackgroundColor(Color.WHITE)
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadCart()

    /** Loads the server's cart with the e-coupon that the screen chose, and shows it. */
    fun loadCart() {
        val selected = (activity as? ShoppingCartActivity)?.selectedECouponSlaveId
        api.getShoppingCart(AppConfig.getShopId(), selected).enqueue(object : Callback<ShoppingCartV4> {
            override fun onResponse(call: Call<ShoppingCartV4>, response: Response<ShoppingCartV4>) {
                Handler(Looper.getMainLooper()).post { onCartLoaded(response.body()) }
            }

            override fun onFailure(call: Call<ShoppingCartV4>, t: Throwable) {
                Handler(Looper.getMainLooper()).post {
                    if (!isAdded) return@post
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.alert_system_busy)
                        .setPositiveButton(R.string.coupon_retry) { _, _ -> loadCart() }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
        })
    }

    private fun onCartLoaded(cart: ShoppingCartV4?) {
        if (!isAdded || cart?.returnCode != "API0001") return
        (activity as? CouponSelectorHost)?.getShoppingCartData()?.update(cart, ShoppingCartData.DataSource.GetShoppingCart)
        show(cart)
        val soldOut = lines.filter { it.isSoldOut }
        if (soldOut.isNotEmpty() && !soldOutAsked) {
            soldOutAsked = true
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.cart_sold_out_message, soldOut.size))
                .setPositiveButton(R.string.cart_sold_out_remove, DialogClickListener(1, this, soldOut))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun show(cart: ShoppingCartV4) {
        this.cart = cart
        val data = cart.shoppingCartData
        val groups = data?.salePageGroupList.orEmpty()
        lines = groups.flatMap { it.salePageList }
        val factory = CartItemFactory(cart)
        val salePages = ArrayList<CartItem>()
        groups.forEach { group ->
            val type = if (group.groupType == CartItemFactory.CartGroupType.GiftCoupon.name) CartItemFactory.CartGroupType.GiftCoupon
            else CartItemFactory.CartGroupType.Normal
            factory.addSalePageItems(type, salePages, group)
        }
        val rows = ArrayList<Any>(salePages)
        rows.addAll(CartItemFactory.createPromotionItems(CartItemFactory.PROMOTION_HEADER, ArrayList(data?.promotionList.orEmpty())))
        val coupons = factory.buildCouponItems(requireContext()).single() as ECouponClaimAllItem
        rows += CouponBlockWrapper(
            coupons.hasUsableCouponOrIsUseCoupon,
            coupons.cartItemList.map { (it as CartCouponItem).let { coupon -> CouponUsage(coupon.title, coupon.discount) } },
            coupons.isAllowClaimAll,
            coupons.unClaimedCouponCount
        )
        val gifts = data?.giftPromotionList.orEmpty()
        if (gifts.isNotEmpty()) rows += PromotionItemSpec()
        gifts.forEach { gift ->
            rows += if (gift.status == PromotionStatus.Incompatible.name) {
                GiftReasonItem(PromotionStatus.Incompatible, gift.title, gift.description, gift.imageUrl, gift.reason)
            } else {
                GiftPromotionItem(gift.title, gift.description, gift.imageUrl, gift.rewardCount == 0, gift.selectedCount, gift.rewardCount)
            }
        }
        data?.payChannelList?.takeIf { it.isNotEmpty() }?.let { channels ->
            rows += getString(R.string.cart_pay_channels)
            rows += PayChannelsRow(channels, data.selectedPayChannel.orEmpty())
        }
        rows += getString(R.string.cart_total, PriceFormatterFactory.PriceFormatBuilder.from(total(salePages)).apply {
            showSymbol = true
            format()
        }.toString())
        this.rows = rows
        list.adapter = CheckSalePageAdapter(rows, activity as SalePageItemListener.SalePageItemClickListener)
    }

    /** What the lines that are not sold out come to, less their promotion and e-coupon discounts. */
    private fun total(rows: List<CartItem>): BigDecimal = rows.filterIsInstance<SalePageItem>()
        .filter { !it.salePage.isSoldOut }
        .fold(BigDecimal.ZERO) { sum, row ->
            sum + row.salePage.price * row.salePage.qty.toBigDecimal() - row.discountInfo.promotionDiscount - row.discountInfo.eCouponDiscount
        }

    /** The sold-out lines that the cart API removed leave the list. */
    fun onSoldOutRemoved(removed: List<SalePageList>) {
        val cart = cart ?: return
        val data = cart.shoppingCartData ?: return
        if (view != null) show(cart.copy(shoppingCartData = data.copy(salePageGroupList = data.salePageGroupList?.map { group ->
            group.copy(salePageList = (group.salePageList - removed.toSet()).toMutableList())
        })))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
