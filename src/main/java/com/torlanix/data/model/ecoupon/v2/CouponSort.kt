/*
 * The sort of the coupon list (route args).
 */
package com.torlanix.data.model.ecoupon.v2

enum class CouponSort
