/*
 * The coupon selector's rows: a coupon's name, its discount and its mark when chosen; a coupon that can't be used on
 * this cart is greyed out. A tap goes to CouponItemClickListener with the row's position.
 */
package couponselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import couponlist.CouponWrapperObserver
import priceformat.PriceFormatterFactory.PriceFormatBuilder

class CouponListAdapter(private val itemClick: CouponItemClickListener) : RecyclerView.Adapter<CouponListAdapter.Holder>() {
    private var rows: List<CouponWrapper> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(app.R.id.coupon_selector_item_name)
        val discount: TextView = view.findViewById(app.R.id.coupon_selector_item_discount)
        val check: CheckBox = view.findViewById(app.R.id.coupon_selector_item_check)
    }

    /** Passes each new list of rows on to the adapter's observer. */
    class CouponWrapperChangeObserver(private val observer: CouponWrapperObserver) : Observer<List<CouponWrapper>> {
        override fun onChanged(value: List<CouponWrapper>) = observer(value)
    }

    fun submit(rows: List<CouponWrapper>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(app.R.layout.shoppingcart_coupon_selector_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        val context = holder.itemView.context
        holder.name.text = row.name
        holder.discount.text = row.discountPrice?.let {
            context.getString(app.R.string.shop_home_ecoupon_discount, PriceFormatBuilder.from(it).apply { showSymbol = true }.format().toString())
        }
        holder.check.isChecked = row.isSelected
        holder.check.isEnabled = row.isAvailable
        holder.itemView.isEnabled = row.isAvailable
        holder.itemView.setOnClickListener { itemClick.onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = rows.size
}
