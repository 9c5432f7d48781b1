/*
 * Follows the product page's image selection: the holder's pager stores the shown image's position on the host.
 */
package productscreen

import productpage.ProductInfoViewHolder

class ProductSelectionAdapter(val host: Host) : ProductInfoViewHolder.OnSelectionChangedListener {
    interface Host {
        var currentImagePosition: Int
    }
}
