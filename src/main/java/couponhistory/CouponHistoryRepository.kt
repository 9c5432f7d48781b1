package couponhistory

import database.CouponDatabase

/** The coupon history screen's data, on the coupon screens' shared database. */
class CouponHistoryRepository(val database: CouponDatabase)
