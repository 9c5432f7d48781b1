/*
 * A tap on the regular-order instruction title of the product page: action 1 explains regular orders.
 */
package regularorder

import android.app.AlertDialog
import android.view.View
import productmodule.StringRes2
import productpage.ProductInfoViewHolder

class RegularOrderClickListener(private val holder: ProductInfoViewHolder, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> AlertDialog.Builder(holder.itemView.context)
                .setTitle(StringRes2.product_what_is_regular_order)
                .setMessage(StringRes2.product_regular_order_description_v2)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
