/*
 * Dispatches a dialog button press by kind, ignoring the button index i. Kind 0 confirms a product
 * card on a FavoriteLocationPresenter. Any other value runs the given list through a sold-out
 * pipeline on a cart fragment.
 */
package app.cms

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import fg.SoldOutHandler
import app.productcard2.ProductCardEntity
import io.reactivex.Flowable
import pf.SoldOutFilter
import pf.SoldOutMapper
import pf.SoldOutSubscriber

class DialogClickListener(
    val kind: Int,
    val target: Any,
    val extra: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val receiver = target as FavoriteLocationPresenter
                val storeBranch = extra as ProductCardEntity
                receiver.onDialogConfirmed(storeBranch)
            }
            else -> {
                val self = target as ShoppingCartCheckSalePageFragment
                val data = extra as List<*>
                val soldOutHandler = SoldOutHandler(self)
                // Each list element is mapped, then filtered, and what remains reaches
                // SoldOutSubscriber. The subscription is kept in the fragment's disposables.
                self.disposables.add(
                    Flowable.fromIterable(data)
                        .flatMap(SoldOutMapper(self))
                        .flatMap(SoldOutFilter(self))
                        .subscribeWith(SoldOutSubscriber(soldOutHandler))
                )
            }
        }
    }
}
