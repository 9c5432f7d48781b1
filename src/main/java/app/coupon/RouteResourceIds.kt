package app.coupon

/**
 * The navigators that the coupon page's GoTo*Ref function objects forward to.
 */
object RouteResourceIds {

    interface CouponNavigator {
        fun goToDetail()
        fun goToMyList()
        fun goToShoppingCart()
    }

    interface ListNavigator {
        fun goToList()
        fun goToMyList()
    }
}
