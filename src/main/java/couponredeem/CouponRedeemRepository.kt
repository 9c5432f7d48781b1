package couponredeem

import database.CouponDatabase

/** The coupon redeem screen's data, on the coupon screens' shared database. */
class CouponRedeemRepository(val database: CouponDatabase)
