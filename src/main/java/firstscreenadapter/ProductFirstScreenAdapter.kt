/*
 * The product page first screen's adapter, with the page's listeners that its rows act through.
 */
package firstscreenadapter

import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.product.FirstScreenListener
import com.torlanix.product.ProductBaseAdapter
import com.torlanix.product.ProductListener
import com.torlanix.product.ProductPageListener
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn

class ProductFirstScreenAdapter : ProductBaseAdapter() {
    var viewModelStoreOwner: ViewModelStoreOwner? = null
    var productListener: ProductListener? = null
    var productPageListener: ProductPageListener? = null
    var firstScreenListener: FirstScreenListener? = null
    var optionsListener: ShoppingCartAddShoppingCartBtn.ShoppingCartListener? = null
}
