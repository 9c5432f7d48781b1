/*
 * The args of the CouponOfflineUseActivity route.
 */
package com.torlanix.module.coupon.router

class CouponOfflineUseActivityArgs(val couponId: Long)
