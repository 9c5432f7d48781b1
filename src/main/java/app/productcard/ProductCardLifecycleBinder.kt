/*
 * A product card whose content follows a screen's lifecycle: bind shows the card of a sale page from the screen's
 * view models while the lifecycle is active, unbind stops it.
 */
package app.productcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface ProductCardLifecycleBinder {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int)

    fun unbind()
}
