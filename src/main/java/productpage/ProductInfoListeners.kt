/*
 * The taps of the product page header (ProductInfoViewHolder): the review count opens the sale
 * page's reviews on the shop's site, the "more" of an e-voucher or NFT note shows its whole
 * direction, and a sale page of a group opens its product page.
 */
package productpage

import android.app.AlertDialog
import android.view.View
import addtocart.SalePageNavigator
import com.torlanix.base.config.AppConfig
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import com.torlanix.utils.UrlNavigator
import productmodule.StringRes2

class ReviewPreviewClickListener(private val holder: ProductInfoViewHolder, private val salePageId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        UrlNavigator.navigate(holder.itemView.context, "https://${AppConfig.getShopDomain()}/SalePage/Review/$salePageId", false)
    }
}

class EVoucherDirectionListener(private val holder: ProductInfoViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = showDirection(holder, StringRes2.product_e_voucher_direction_description)
}

class NftDirectionListener(private val holder: ProductInfoViewHolder) : View.OnClickListener {
    override fun onClick(v: View) = showDirection(holder, StringRes2.product_nft_direction_description)
}

class GroupItemClickListener(private val holder: ProductInfoViewHolder) : SalePageGroupView.OnGroupItemClickListener {
    override fun onGroupItemClick(salePageId: Int) {
        SalePageNavigator.openSalePage(holder.itemView.context, salePageId, null, "Normal")
    }
}

private fun showDirection(holder: ProductInfoViewHolder, message: Int) {
    AlertDialog.Builder(holder.itemView.context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}
