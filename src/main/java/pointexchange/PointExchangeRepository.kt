package pointexchange

import database.CouponDatabase

/** The point-exchange coupon list screen's data, on the coupon screens' shared database. */
class PointExchangeRepository(val database: CouponDatabase)
