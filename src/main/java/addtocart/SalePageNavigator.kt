/*
 * Opens a sale page's product page by its route, and a list of its promotions.
 */
package addtocart

import android.app.AlertDialog
import android.content.Context
import productinfo.PromotionInfo
import router.ProductPageRouteNullable

object SalePageNavigator {
    fun openSalePage(context: Context, salePageId: Int, salePageCode: String?, kind: String) {
        ProductPageRouteNullable(productId = salePageId, productCode = salePageCode, productType = kind).navigate(context, null)
    }

    fun openPromotionInfo(context: Context, promotionInfoList: List<PromotionInfo>) {
        AlertDialog.Builder(context).setItems(promotionInfoList.map { it.title }.toTypedArray(), null).show()
    }
}
