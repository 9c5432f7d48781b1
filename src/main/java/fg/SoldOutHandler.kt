/*
 * Brings the sold-out pipeline's result to the cart list on the main thread: the removed lines leave the list.
 */
package fg

import android.os.Handler
import android.os.Looper
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class SoldOutHandler(private val fragment: ShoppingCartCheckSalePageFragment) {
    fun onRemoved(lines: List<SalePageList>) {
        Handler(Looper.getMainLooper()).post { fragment.onSoldOutRemoved(lines) }
    }
}
