/*
 * What an add-to-cart collector needs: the context, the grid's item store and the controller that
 * remembers the product last added.
 */
package app.productcard

import android.content.Context

class AddToCartState(val context: Context, val itemStore: ItemStore, val controller: Controller) {
    class Controller {
        var productId: Int = 0
    }
}

object SessionIdGenerator {
    fun generate(): String = java.util.UUID.randomUUID().toString()
}
