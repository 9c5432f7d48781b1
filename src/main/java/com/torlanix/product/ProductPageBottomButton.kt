/*
 * The product page's bottom bar: it holds the bottom button, or in plus-plus mode the add-to-cart button (each
 * inflated from its ViewStub by the page), and hands them the page's sale page and state.
 */
package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.ProductBottomButton
import tag.ProductStatus

class ProductPageBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var bottomButton: ProductBottomButton? = null
    var addShoppingCartButton: ShoppingCartAddShoppingCartBtn? = null
    private var isHiddenSalePage = false

    /** A hidden page is not shared, so it can't be bought by sharing. */
    fun setIsHiddenSalePage(isHiddenSalePage: Boolean) {
        this.isHiddenSalePage = isHiddenSalePage
    }

    fun setIsShared(isShared: Boolean) {
        bottomButton?.isShared = isShared || isHiddenSalePage
    }

    fun bind(
        salePage: SalePageWrapper,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        productStatus: ProductStatus,
        listener: ShoppingCartAddShoppingCartBtn.ShoppingCartListener,
    ) {
        addShoppingCartButton?.apply {
            setSalePageWrapper(salePage)
            setSalePageRegularOrder(regularOrder)
            setMemberCollectionIds(memberCollectionIds)
        }
    }
}
