package couponhistorylist

import couponhistorydata.CouponHistory

/** A used coupon's row of the coupon history. */
class CouponHistoryItem {
    var data: CouponHistory? = null
}

/** The line between two rows of the coupon history. */
class CouponHistoryDivider

/** The coupon history's last row: when the list was built, in epoch milliseconds. */
class CouponHistoryFooter {
    var time: Long = 0
}
