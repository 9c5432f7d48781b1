/*
 * A tap on a link of the product page header: action 3 opens the buyer list page.
 */
package clickaction

import android.view.View
import com.torlanix.utils.UrlNavigator
import productpage.ProductInfoViewHolder

class ProductLinkClickListener(
    private val action: Int,
    private val holder: ProductInfoViewHolder,
    private val url: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            3 -> UrlNavigator.navigate(holder.itemView.context, url, false)
        }
    }
}
