/*
 * The discounts that one cart sale page line gets: its promotion discount and its share of the e-coupon
 * discount, the latter only while the cart has an e-coupon selected.
 */
package cartmodel

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

data class SalePageDiscountInfo(val promotionDiscount: BigDecimal, val eCouponDiscount: BigDecimal) {
    companion object {
        @JvmStatic
        fun create(salePage: SalePageList, data: ShoppingCartData?): SalePageDiscountInfo =
            SalePageDiscountInfo(
                salePage.promotionDiscount ?: BigDecimal.ZERO,
                if ((data?.selectedECouponSlaveId ?: 0L) > 0L) salePage.eCouponDiscount ?: BigDecimal.ZERO else BigDecimal.ZERO
            )
    }
}
