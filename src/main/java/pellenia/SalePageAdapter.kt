/*
 * Shows each entry of salePages as a bare TextView made in code, and passes a tapped row's
 * salePageId to buyExtraComponent.
 */
package pellenia

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData

/**
 * Lists the buy-extra sale pages by title; a tap opens the sale page through buyExtraComponent.
 */
class SalePageAdapter : RecyclerView.Adapter<SalePageAdapter.Holder>() {
    /**
     * Replacing the list does not refresh the rows; the caller must notify the adapter.
     */
    @JvmField
    var salePages: List<BuyExtraData.SalePage> = emptyList()

    @JvmField
    var buyExtraComponent: RouteDestination? = null

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val salePage = salePages[position]
        holder.textView.text = salePage.title
        /**
         * buyExtraComponent is read at tap time, so setting it after binding still takes effect;
         * while it is null, taps do nothing.
         */
        holder.textView.setOnClickListener { buyExtraComponent?.openSalePage(salePage.salePageId) }
    }

    override fun getItemCount() = salePages.size
}
