/*
 * The sold-out pipeline's first step: a sold-out cart line is mapped to the cart API's answer to removing it, paired
 * with the line. The call runs on the IO scheduler.
 */
package pf

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class SoldOutMapper(private val fragment: ShoppingCartCheckSalePageFragment) : Function<Any?, Publisher<Pair<SalePageList, String?>>> {
    override fun apply(item: Any): Publisher<Pair<SalePageList, String?>> {
        val line = item as SalePageList
        return fragment.api.deleteItem(AppConfig.getShopId(), line.salePageId, line.saleProductSKUId)
            .map { line to it.ReturnCode }
            .subscribeOn(Schedulers.io())
    }
}
