package com.torlanix.module.coupon.service

import couponapi.UsingListResponse
import couponhistorydata.CouponHistory
import io.reactivex.functions.Function

/** The used coupons of a using-list answer; a failed answer, or none used, is a GetCouponHistoryException. */
object CouponUsingListMapper : Function<UsingListResponse, List<CouponHistory>> {
    override fun apply(response: UsingListResponse): List<CouponHistory> {
        if (response.returnCode != "API0001") {
            throw GetCouponHistoryException(GetCouponHistoryException.ErrorType.UNKNOWN, response.message)
        }
        val used = response.data?.list.orEmpty()
        if (used.isEmpty()) throw GetCouponHistoryException(GetCouponHistoryException.ErrorType.EMPTY, null)
        return used.map { CouponHistory(it.couponId, it.title ?: "", it.usedTime, it.locationId) }
    }
}
