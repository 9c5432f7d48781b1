/*
 * The cart that a cart screen shows, and where it came from: GetShoppingCart (the server's cart, loaded again when a
 * screen asks) or Calculate (the cart as recalculated on the device).
 */
package cartdata

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class ShoppingCartData(private var source: DataSource) {
    enum class DataSource { GetShoppingCart, Calculate }

    var cart: ShoppingCartV4? = null
        private set

    fun currentSource(): DataSource = source

    fun update(cart: ShoppingCartV4, source: DataSource) {
        this.cart = cart
        this.source = source
    }
}
