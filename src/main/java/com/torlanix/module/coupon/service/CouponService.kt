package com.torlanix.module.coupon.service

import api.CouponApi

/** What the coupon history load asks for: the shop, the member (the using list's parameter) and the API's error hook. */
class CouponService(val shopId: Int, val usingListParam: String?, val couponApi: CouponApi)
