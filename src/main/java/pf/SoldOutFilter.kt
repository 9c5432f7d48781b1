/*
 * The sold-out pipeline's second step: only the lines that the cart API removed (API0001) go on.
 */
package pf

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class SoldOutFilter(private val fragment: ShoppingCartCheckSalePageFragment) : Function<Pair<SalePageList, String?>, Publisher<SalePageList>> {
    override fun apply(answer: Pair<SalePageList, String?>): Publisher<SalePageList> =
        if (answer.second == "API0001") Flowable.just(answer.first) else Flowable.empty()
}
