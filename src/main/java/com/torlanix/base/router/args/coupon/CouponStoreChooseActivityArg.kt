/*
 * The args of the CouponStoreChooseActivityArg route.
 */
package com.torlanix.base.router.args.coupon

import com.torlanix.data.model.ecoupon.v2.CouponType

class CouponStoreChooseActivityArg(val couponId: Long, val couponType: CouponType?)
