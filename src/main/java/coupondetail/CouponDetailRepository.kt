package coupondetail

import database.CouponDatabase

/** The coupon detail screen's data, on the coupon screens' shared database. */
class CouponDetailRepository(val database: CouponDatabase)
