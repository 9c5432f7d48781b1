/*
 * Handles each value an add-to-cart flow emits, ignoring the value itself. It stores the product
 * id on the shared controller, then sends tracking events built from the item store.
 */
package app.productcard

import app.resources.R
import app.tracking.PromotionDiscountRepository
import kotlinx.coroutines.flow.FlowCollector

class AddToCartCollector<T>(
    private val state: AddToCartState,
    private val productId: Int,
    private val position: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        state.controller.productId = productId

        // Trace GA
        state.itemStore.label?.let {
            PromotionDiscountRepository.getInstance().trackEvent(
                it,
                state.context.getString(R.string.shopping_cart_mode_add_to_cart),
                productId.toString()
            )
        }

        // Cart events are sent only if an entity is stored at this position. With no entity,
        // nothing beyond the controller update and label tracking happens.
        state.itemStore.getEntity(position)?.let {
            // One session id is used for both calls below, so the two events carry the same id.
            val sessionId = SessionIdGenerator.generate()
            val price = it.price.toDouble()
            PromotionDiscountRepository.getInstance()
                .logAddToCart(state.context, price, productId, it.title, null, sessionId)
            // The image sent is the first multiple-picture URL, or the single picture URL when
            // that list is empty.
            PromotionDiscountRepository.getInstance()
                .sendAddToCartEvent(
                    price,
                    productId.toString(),
                    it.title,
                    state.itemStore.getFallback(position).getAddToCartType()
                        .getAddToCartTypeForFA(state.context),
                    null,
                    it.multiplePicUrls.firstOrNull() ?: it.singlePicUrl,
                    sessionId
                )
        }
    }
}
