/*
 * A tap on the product page header that needs the product: action 2 plays the product's video
 * (productVideoUrl, else youtubeUrl) in the app that shows it.
 */
package clickaction

import android.view.View
import com.torlanix.utils.UrlNavigator
import productinfo.ProductInfo
import productpage.ProductInfoViewHolder

class ProductInfoClickListener(
    private val holder: ProductInfoViewHolder,
    private val info: ProductInfo,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            2 -> (info.productVideoUrl ?: info.youtubeUrl)?.let { UrlNavigator.navigate(holder.itemView.context, it, false) }
        }
    }
}
