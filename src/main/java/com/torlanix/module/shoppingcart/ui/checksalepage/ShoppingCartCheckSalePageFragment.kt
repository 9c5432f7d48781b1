/*
 * The cart's check-sale-page list in its plainest form: one line per cart item (title, quantity, sold out), loaded
 * from the server's cart (GetShoppingCart) into the host's cart data. When the cart holds sold-out items it asks to
 * remove them; confirming (DialogClickListener, kind 1) removes them through the cart API (the sold-out pipeline,
 * pf.* and fg.SoldOutHandler), whose work is kept in disposables until the screen goes.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.cms.DialogClickListener
import cartdata.ShoppingCartData
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import couponlist.MemberApi
import host.CouponSelectorHost
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The cart endpoints of this list. */
interface CheckSalePageApi {
    @GET("webapi/ShoppingCartV4/GetShoppingCart")
    fun getShoppingCart(@Query("shopId") shopId: Int): Call<ShoppingCartV4>

    @POST("webapi/ShoppingCartV4/DeleteItem")
    fun deleteItem(@Query("shopId") shopId: Int, @Query("salePageId") salePageId: Int, @Query("skuId") skuId: Int): Flowable<ReturnCode>
}

class ShoppingCartCheckSalePageFragment : Fragment() {
    val disposables = CompositeDisposable()
    val api: CheckSalePageApi by lazy { MemberApi.create(requireContext(), CheckSalePageApi::class.java) }
    /** The cart's lines as shown. */
    var lines: List<SalePageList> = emptyList()
        private set
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        api.getShoppingCart(AppConfig.getShopId()).enqueue(object : Callback<ShoppingCartV4> {
            override fun onResponse(call: Call<ShoppingCartV4>, response: Response<ShoppingCartV4>) {
                Handler(Looper.getMainLooper()).post { onCartLoaded(response.body()) }
            }

            override fun onFailure(call: Call<ShoppingCartV4>, t: Throwable) {}
        })
    }

    private fun onCartLoaded(cart: ShoppingCartV4?) {
        if (!isAdded || cart?.returnCode != "API0001") return
        (activity as? CouponSelectorHost)?.getShoppingCartData()?.update(cart, ShoppingCartData.DataSource.GetShoppingCart)
        show(cart.shoppingCartData?.salePageGroupList.orEmpty().flatMap { it.salePageList })
        val soldOut = lines.filter { it.isSoldOut }
        if (soldOut.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.cart_sold_out_message, soldOut.size))
                .setPositiveButton(R.string.cart_sold_out_remove, DialogClickListener(1, this, soldOut))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun show(lines: List<SalePageList>) {
        this.lines = lines
        list.removeAllViews()
        lines.forEach { line ->
            list.addView(TextView(list.context).apply {
                text = "${line.title} x${line.qty}" + if (line.isSoldOut) " " + getString(R.string.cart_sold_out) else ""
            })
        }
    }

    /** The sold-out lines that the cart API removed leave the list. */
    fun onSoldOutRemoved(removed: List<SalePageList>) {
        if (view != null) show(lines - removed.toSet())
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
