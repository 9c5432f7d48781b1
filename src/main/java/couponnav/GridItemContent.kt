package couponnav

/** A coupon zone page asked for from elsewhere: its tab, and the scheme ("list", "myecoupon", "ecouponhistory"). */
class GridItemContent(val action: GridLayoutAction, scheme: String) {
    val target = Target(scheme)

    class Target(val stopByScheme: String)
}
