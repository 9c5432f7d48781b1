/*
 * The sold-out pipeline's end: collects the removed lines and hands them to the handler once all removals are
 * done (also after a failed call, with those removed so far).
 */
package pf

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import fg.SoldOutHandler
import io.reactivex.subscribers.DisposableSubscriber

class SoldOutSubscriber(private val handler: SoldOutHandler) : DisposableSubscriber<SalePageList>() {
    private val removed = mutableListOf<SalePageList>()

    override fun onNext(line: SalePageList) {
        removed.add(line)
    }

    override fun onError(e: Throwable) = handler.onRemoved(removed.toList())

    override fun onComplete() = handler.onRemoved(removed.toList())
}
